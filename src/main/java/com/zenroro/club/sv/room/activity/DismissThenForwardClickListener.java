/*
 * Click listener that wraps another listener: a click first dismisses the given CustomAlertDialog
 * and then passes the same view on to the wrapped listener.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class DismissThenForwardClickListener implements View.OnClickListener {
    final RoomBaseNewActivity activity;
    final CustomAlertDialog dialog;
    final View.OnClickListener listener;

    DismissThenForwardClickListener(RoomBaseNewActivity activity, CustomAlertDialog dialog, View.OnClickListener listener) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The wrapped listener receives the original clicked view, not the dialog.
        this.listener.onClick(v);
    }
}
