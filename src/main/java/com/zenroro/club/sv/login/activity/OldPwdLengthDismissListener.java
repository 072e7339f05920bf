/*
 * Closes the update screen's current dialog when OK is pressed on the old-password length alert.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class OldPwdLengthDismissListener implements View.OnClickListener {

	final UpdatePasswordActivity activity;

	OldPwdLengthDismissListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.dialog.dismiss();
	}
}
