/*
 * Handles the reply to TopicSelectDialog.sendTopic. It closes the topic dialog on success and
 * replaces it with a ForbiddenTipsDialog when the server answers 4.
 */
package com.zenroro.club.sv.dialog2;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SendTopicCallback extends BaseJsonResponseHandler {

    final TopicSelectDialog outer;

    SendTopicCallback(TopicSelectDialog outer, Class clz) {
        super(clz);
        this.outer = outer;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(outer.context.getResources().getString(
                R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        // Result 1 only closes the dialog. Result 4 closes it and shows the server message in a
        // ForbiddenTipsDialog built from the topic dialog's context. Any other result leaves the
        // dialog open and shows the message as a toast.
        if (baseResponse.getResult() == 1) {
            outer.dismiss();
        } else if(baseResponse.getResult() == 4) {
            outer.dismiss();
            ForbiddenTipsDialog forbiddenTipsDialog = new ForbiddenTipsDialog(outer.context, baseResponse.getMsg());
            forbiddenTipsDialog.show();
        } else
            CommonUtils.showToastMessage(baseResponse.getMsg());
    }

}
