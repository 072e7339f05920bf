/*
 * Confirm button of the 30-second hangup warning: closes the owner's confirmDialog first, then
 * ends the call through callPanel.hangupByUser.
 */
package com.zenroro.club.sv.m.avchat;

import android.view.View;

class HangupConfirmListener implements View.OnClickListener {
    final VideoCallController owner;

    HangupConfirmListener(VideoCallController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.confirmDialog.dismiss();
        owner.callPanel.hangupByUser();
    }
}
