/*
 * Click listener that closes the dialog held by ForgetPasswordActivity; that dialog field must be
 * set before any click.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class ForgetPasswordCloseListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordCloseListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
