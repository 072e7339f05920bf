/*
 * OK-button listener for the password-length dialog (4 to 16 characters). It dismisses whatever
 * dialog ForgetPasswordActivity's dialog field currently holds.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class PasswordLengthDismissListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    PasswordLengthDismissListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
