/*
 * Handles the "continue" button of the confirm dialog that LianMaiRequestCallback builds for
 * result 6. It only dismisses the dialog and does not use the stored callback.
 */
package com.zenroro.club.sv.live;

import android.view.View;

import com.zenroro.club.sv.room.view.lianmai.LianMaiConfirmDialog;

class ConnectingDismissListener implements View.OnClickListener {
    final LianMaiRequestCallback callback;
    final LianMaiConfirmDialog dialog;

    ConnectingDismissListener(LianMaiRequestCallback callback, LianMaiConfirmDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
