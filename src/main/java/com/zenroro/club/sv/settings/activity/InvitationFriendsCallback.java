/*
 * Shows the outcome of an invite-friends request from InvitationFridensAcitivity as a toast: the
 * server's message on any reply, or the fail_to_net string when the request itself fails.
 */
package com.zenroro.club.sv.settings.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 邀请好友 回调
 */
class InvitationFriendsCallback extends BaseJsonResponseHandler {

    final InvitationFridensAcitivity activity;

    InvitationFriendsCallback(InvitationFridensAcitivity activity , Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void onSuccess(HttpBaseResponse response) {
        // Both branches show the same server message, so the result code does not change what the
        // user sees.
        if (response.getResult() == 1) {
        CommonUtils.showToast(this.activity, response.getMsg());
      } else {
        CommonUtils.showToast(this.activity, response.getMsg());
      }
    }

    public void onFailure(Throwable error) {
      CommonUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
    }

}
