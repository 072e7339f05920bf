/*
 * OK-button listener for the empty-password dialog in ForgetPasswordActivity. It dismisses
 * whatever dialog the activity's shared dialog field holds when clicked.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class PasswordEmptyDismissListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    PasswordEmptyDismissListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
