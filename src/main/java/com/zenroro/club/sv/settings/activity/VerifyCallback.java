/*
 * Handles the verification status reply for VerifyActivity. On result 1 with data, it passes the
 * userverify and approve values to setVerifyTips for the realname and video items. Any other
 * result shows the server message, and a failure shows a network toast.
 */
package com.zenroro.club.sv.settings.activity;

import com.zenroro.club.sv.bean.http.VerifyResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class VerifyCallback extends BaseJsonResponseHandler {
    final VerifyActivity activity;

    VerifyCallback(VerifyActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Result 1 with no data ends quietly, with no toast.
        if (response.getResult() == 1) {
            VerifyResponse verifyResponse = (VerifyResponse) response;
            if (verifyResponse.getData() != null) {
                this.activity.setVerifyTips(verifyResponse.getData().getUserverify(), this.activity.realnameItem);
                this.activity.setVerifyTips(verifyResponse.getData().getApprove(), this.activity.videoItem);
                return;
            }
            return;
        }
        CommonUtils.showToast(this.activity, response.getMsg());
    }

    @Override
    public void onFailure(Throwable arg0) {
        CommonUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
    }
}
