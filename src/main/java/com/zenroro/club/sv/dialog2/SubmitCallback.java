/*
 * Response handler bound to a JudgeDialog. Result 1 shows a fixed success toast and dismisses the
 * dialog. Any other result shows the server message and keeps the dialog open, and a network
 * failure shows a fixed failure text.
 */
package com.zenroro.club.sv.dialog2;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class SubmitCallback extends BaseJsonResponseHandler {

    final JudgeDialog outer;

    SubmitCallback(JudgeDialog outer, Class clz) {
        super(clz);
        this.outer = outer;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage("提交失败");
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        if (baseResponse.getResult() == 1) {
            CommonUtils.showToastMessage("提交成功");
            outer.dismiss();
        } else {
            CommonUtils.showToastMessage(baseResponse.getMsg());
        }
    }
}
