/*
 * Handles the result of the follow-up rechargeHelper call made after a comment was sent, showing a
 * toast only when that call failed or did not return result 1.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.zy.tianwo.chat.R;

class CommentRechargeResultListener implements RechargeHelper.RechargeResultListener {
    final CommentSendCallback owner;

    CommentRechargeResultListener(CommentSendCallback commentSendCallback) {
        this.owner = commentSendCallback;
    }

    @Override
    public void result(HttpBaseResponse httpBaseResponse) {
        // A null response is treated as a network failure and shows the fail_to_net string, read
        // through the owning callback's activity.
        if (httpBaseResponse == null) {
            CommonUtils.showToastMessage(owner.activity.getString(R.string.fail_to_net));
        } else if (httpBaseResponse.getResult() != 1) {
            // Result 1 stays silent; any other result shows the server's message.
            CommonUtils.showToastMessage(httpBaseResponse.getMsg());
        }
    }
}
