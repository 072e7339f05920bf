/*
 * Click listener that dismisses the dialog stored in the given ForgetPasswordActivity's dialog
 * field; the field must be set before any click.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class ForgetPasswordDismissListener2 implements View.OnClickListener {
	final ForgetPasswordActivity activity;

	ForgetPasswordDismissListener2(ForgetPasswordActivity forgetPasswordActivity) {
		activity = forgetPasswordActivity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}
}
