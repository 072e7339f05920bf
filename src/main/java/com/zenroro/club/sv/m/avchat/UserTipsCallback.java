/*
 * Handles the user_tips/v2 reply that requestUserTips sends. A result other than 1, or missing
 * data or user info, is ignored; otherwise the nickname and avatar are stored on the controller
 * and in RoomSession, refreshUserInfo runs again, and the follow flag decides whether followButton
 * shows.
 */
package com.zenroro.club.sv.m.avchat;

import android.view.View;

import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;

class UserTipsCallback extends BaseJsonResponseHandler {
    final VideoCallController owner;

    UserTipsCallback(VideoCallController owner, Class cls) {
        super(cls);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() != 1) return;

        UserTipsResponse userResponse = (UserTipsResponse) response;
        if (userResponse == null || userResponse.getData() == null || userResponse.getData().getUserinfo() == null)
            return;
        // refreshUserInfo sends this request again only while avatarUrl is empty, so an empty
        // appface here leads to another request.
        owner.nickname = userResponse.getData().getUserinfo().getNickname();
        owner.avatarUrl = userResponse.getData().getUserinfo().getAppface();
        RoomSession.getInstance().setAvatarUrl(owner.avatarUrl);
        owner.refreshUserInfo();
        // A follow flag of 1 hides the button; any other value shows it and attaches a new click
        // listener.
        if (userResponse.getData().getUserinfo().getFollow() == 1) {
            if (owner.followButton != null) owner.followButton.setVisibility(View.GONE);
        } else {
            if (owner.followButton != null) {
                owner.followButton.setVisibility(View.VISIBLE);
                owner.followButton.setOnClickListener(new CallClickListener(this));
            }
        }
    }

    /**
     * Failures are ignored, so the fallback name and avatar that refreshUserInfo already drew stay
     * on screen.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
