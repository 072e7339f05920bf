package com.zenroro.club.sv.m.avchat;

import android.view.View;

/**
 * Negative button of the early-hangup dialog: closes it and leaves the call running.
 */
class CancelClickListener implements View.OnClickListener {

    final AudioChatView owner;

    CancelClickListener(AudioChatView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
