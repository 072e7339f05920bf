/*
 * Negative-button handler of the dialog UserInfoRealnameCallback shows when data is null; it
 * dismisses that dialog and takes no other action.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class RealnameCancelClickListener implements View.OnClickListener {
    final UserInfoRealnameCallback callback;
    final CustomAlertDialog dialog;

    RealnameCancelClickListener(UserInfoRealnameCallback callback, CustomAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
