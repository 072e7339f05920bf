/*
 * Closes whatever dialog the owner's confirmDialog field holds, the in-call hangup warning,
 * without hanging up.
 */
package com.zenroro.club.sv.m.avchat;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final VideoCallController owner;

    DismissClickListener(VideoCallController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.confirmDialog.dismiss();
    }
}
