/*
 * Click handler whose only action is dismissing the CustomAlertDialog it was built with.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class DismissClickListener2
        implements View.OnClickListener {

    final RoomBaseNewActivity activity;
    final CustomAlertDialog dialog;

    DismissClickListener2(RoomBaseNewActivity activity, CustomAlertDialog customAlertDialog) {
        this.activity = activity;
        this.dialog = customAlertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
