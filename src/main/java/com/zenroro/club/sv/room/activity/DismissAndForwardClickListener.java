/*
 * Click listener that closes a CustomAlertDialog and then forwards the click to a wrapped
 * listener, so a wrapped button always closes the dialog first.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class DismissAndForwardClickListener implements View.OnClickListener {
    final RoomBaseNewActivity activity;
    final CustomAlertDialog dialog;
    final View.OnClickListener listener;

    DismissAndForwardClickListener(RoomBaseNewActivity activity, CustomAlertDialog dialog, View.OnClickListener listener) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Because the dialog is dismissed first, the forwarded listener runs with the dialog
        // already gone.
        this.dialog.dismiss();
        this.listener.onClick(v);
    }
}
