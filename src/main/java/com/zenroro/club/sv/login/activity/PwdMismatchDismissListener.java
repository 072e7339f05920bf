/*
 * Closes the update screen's current dialog when OK is pressed on the password mismatch alert.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class PwdMismatchDismissListener implements View.OnClickListener {

	final UpdatePasswordActivity activity;

	PwdMismatchDismissListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.dialog.dismiss();
	}
}
