/*
 * Positive-button handler for the notice dialog that GiftSendCallback builds on result -21; a tap
 * just dismisses that dialog through the owning callback's host.
 */
package com.zenroro.club.sv.chat.p2p;

import android.view.View;

class CancelDialogClick implements View.OnClickListener {
    final GiftSendCallback owner;
    CancelDialogClick(GiftSendCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.host.noticeDialog.dismiss();
    }
}
