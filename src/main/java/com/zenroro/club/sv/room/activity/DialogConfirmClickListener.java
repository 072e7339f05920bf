/*
 * Handles the confirm button of a LianMaiConfirmDialog: it dismisses the dialog first, then calls
 * replyLinkMic on the observer's activity with true and the tips text taken from the
 * SystemTipsAttachment passed in at construction.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

import com.zenroro.club.sv.chat.attachment.SystemTipsAttachment;
import com.zenroro.club.sv.room.view.lianmai.LianMaiConfirmDialog;

class DialogConfirmClickListener implements View.OnClickListener {
    final RoomMessageObserver owner;
    final LianMaiConfirmDialog dialog;
    final SystemTipsAttachment user;

    DialogConfirmClickListener(RoomMessageObserver owner, LianMaiConfirmDialog dialog, SystemTipsAttachment user) {
        this.owner = owner;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        owner.activity.replyLinkMic(true, user.getTips());
    }
}
