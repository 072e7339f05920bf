/*
 * Positive-button handler of that same dialog: it opens RealnameActivity from the UserInfoActivity
 * held by the callback, then dismisses the dialog.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class RealnameGoClickListener implements View.OnClickListener {
    final UserInfoRealnameCallback callback;
    final CustomAlertDialog dialog;

    RealnameGoClickListener(UserInfoRealnameCallback callback, CustomAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity, RealnameActivity.class);
        callback.activity.startActivity(intent);
        // The dialog is built non-cancelable by back or an outside touch, so its buttons are how
        // it closes.
        dialog.dismiss();
    }
}
