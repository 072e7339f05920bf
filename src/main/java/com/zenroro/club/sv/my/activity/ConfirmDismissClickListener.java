/*
 * Click handler that closes the alert dialog it was built with; UserInfoRealnameCallback sets it
 * as the positive button of the notice it shows for result -3.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class ConfirmDismissClickListener implements View.OnClickListener {
    final UserInfoRealnameCallback callback;
    final CustomAlertDialog dialog;

    ConfirmDismissClickListener(UserInfoRealnameCallback callback, CustomAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
