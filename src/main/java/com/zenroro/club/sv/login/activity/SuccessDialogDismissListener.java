/*
 * Positive-button listener for the reset-success dialog. It dismisses the activity's current
 * dialog and then finishes ForgetPasswordActivity.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class SuccessDialogDismissListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    SuccessDialogDismissListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
        this.activity.finish();
    }
}
