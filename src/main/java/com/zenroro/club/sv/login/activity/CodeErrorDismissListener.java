/*
 * Click listener for the OK button of the empty-code dialog. It dismisses whatever dialog
 * ForgetPasswordActivity's shared dialog field holds at click time.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class CodeErrorDismissListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    CodeErrorDismissListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
