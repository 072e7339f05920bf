/*
 * Closes the update screen's current dialog when OK is pressed on the empty new-password alert.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class NewPwdEmptyDismissListener implements View.OnClickListener {

	final UpdatePasswordActivity activity;

	NewPwdEmptyDismissListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.dialog.dismiss();
	}
}
