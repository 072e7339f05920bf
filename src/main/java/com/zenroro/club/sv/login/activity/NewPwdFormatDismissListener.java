/*
 * Closes the update screen's current dialog when OK is pressed on the new-password format alert.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class NewPwdFormatDismissListener implements View.OnClickListener {

	final UpdatePasswordActivity activity;

	NewPwdFormatDismissListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.dialog.dismiss();
	}
}
