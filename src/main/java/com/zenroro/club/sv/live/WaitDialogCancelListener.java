/*
 * Handles the cancel button of the wait dialog from LianMaiRequestCallback. It dismisses
 * host.lianmaiDialog and sends a new level request for the stored room.
 */
package com.zenroro.club.sv.live;

import android.view.View;

class WaitDialogCancelListener implements View.OnClickListener {
    final LianMaiRequestCallback callback;

    WaitDialogCancelListener(LianMaiRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.host.lianmaiDialog.dismiss();
        callback.host.requestLinkMicLevel(callback.roomId);
    }
}
