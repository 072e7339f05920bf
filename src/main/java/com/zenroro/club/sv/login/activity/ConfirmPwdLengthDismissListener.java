/*
 * Closes the update screen's current dialog when OK is pressed on the confirm-password length
 * alert.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class ConfirmPwdLengthDismissListener implements View.OnClickListener {

	final UpdatePasswordActivity activity;

	ConfirmPwdLengthDismissListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.dialog.dismiss();
	}
}
