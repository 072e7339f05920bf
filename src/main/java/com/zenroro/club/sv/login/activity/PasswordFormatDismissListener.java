/*
 * OK-button listener for the letters-and-digits-only password dialog. It dismisses whatever dialog
 * ForgetPasswordActivity's shared dialog field holds at click time.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class PasswordFormatDismissListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    PasswordFormatDismissListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
