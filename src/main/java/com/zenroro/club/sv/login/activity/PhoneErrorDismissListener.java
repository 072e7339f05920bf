/*
 * OK-button listener for the empty-phone dialog. It dismisses whatever dialog
 * ForgetPasswordActivity's shared dialog field references at the moment of the click.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class PhoneErrorDismissListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    PhoneErrorDismissListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
