package com.zenroro.club.sv.m.avchat;

import android.view.View;

import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;

/**
 * Handles the user_tips reply. Only result 1 with user info is used. Failures and other results
 * change nothing.
 */
class UserTipsCallback2 extends BaseJsonResponseHandler {

    final AudioChatView owner;

    UserTipsCallback2(AudioChatView owner, Class responseType) {
        super(responseType);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        if (res.getResult() == 1) {
            UserTipsResponse response = (UserTipsResponse) res;
            if (response.getData() != null && response.getData().getUserinfo() != null) {
                owner.nickname = response.getData().getUserinfo().getNickname();
                owner.avatarUrl = response.getData().getUserinfo().getAppface();
                RoomSession.getInstance().setAvatarUrl(owner.avatarUrl);
                // Nickname and avatar are stored before this call, because refreshUserInfo prefers
                // them over the NIM cache.
                owner.refreshUserInfo();

                // Follow 1 hides the follow button. Any other value shows it and wires a tap to
                // followUser.
                if (response.getData().getUserinfo().getFollow() == 1) {
                    if (owner.followView != null) {
                        owner.followView.setVisibility(View.GONE);
                    }
                } else {
                    if (owner.followView != null) {
                        owner.followView.setVisibility(View.VISIBLE);
                        owner.followView.setOnClickListener(view -> owner.followUser());
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
