/*
 * Handles the reply to the follow request that sendFollowRequest posts. Result 1 toasts the
 * follow-success string and hides followButton; any other result toasts the server's message
 * instead.
 */
package com.zenroro.club.sv.m.avchat;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FollowCallback extends BaseJsonResponseHandler {
    final VideoCallController owner;

    FollowCallback(VideoCallController owner, Class cls) {
        super(cls);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CommonUtils.showToast(owner.context, owner.context.getString(R.string.follow_success));
            // followButton is null until the controller's initViews runs, hence the check.
            if (owner.followButton != null) owner.followButton.setVisibility(View.GONE);
        } else {
            CommonUtils.showToast(owner.context, response.getMsg());
        }
    }
}
