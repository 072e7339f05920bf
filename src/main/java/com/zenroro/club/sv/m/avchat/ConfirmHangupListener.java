package com.zenroro.club.sv.m.avchat;

import android.view.View;

class ConfirmHangupListener implements View.OnClickListener {

    final AudioChatView owner;

    ConfirmHangupListener(AudioChatView owner) {
        this.owner = owner;
    }

    /**
     * Closes the early-hangup dialog first, then ends the call as a user hangup.
     */
    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner.callSession.hangupByUser();
    }
}
