/*
 * Shows the user card for the stored user id when a member view is clicked. The nickname comes
 * from the fragment's user lookup, and the type given at construction is passed through.
 */
package com.zenroro.club.sv.live;

import android.view.View;

import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.bean.RoomUserInfo;

class MemberClickListener implements View.OnClickListener {
    final LiveRoomFragment fragment;
    final int type;
    final String userId;

    MemberClickListener(LiveRoomFragment fragment, String userId, int type) {
        this.fragment = fragment;
        this.userId = userId;
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        boolean equals = this.userId.equals(RoomSession.getInstance().getMasterId());
        // If findUser returns null, the card is still shown, with an empty nickname.
        RoomUserInfo findUser = this.fragment.findUser(this.userId);
        if (findUser != null) {
            this.fragment.showUserCard(this.userId, findUser.getNickname(), this.type, null);
        } else {
            this.fragment.showUserCard(this.userId, "", this.type, null);
        }
    }
}
