package com.zenroro.club.sv.m.avchat;

import android.view.View;

/**
 * Forwards each click on the follow button to sendFollowRequest on the controller reached through owner.
 */
class CallClickListener implements View.OnClickListener {
    final UserTipsCallback owner;

    CallClickListener(UserTipsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.sendFollowRequest();
    }
}
