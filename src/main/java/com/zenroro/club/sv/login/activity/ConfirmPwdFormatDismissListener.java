/*
 * Closes the update screen's current dialog when OK is pressed on the confirm-password format
 * alert.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class ConfirmPwdFormatDismissListener implements View.OnClickListener {

	final UpdatePasswordActivity activity;

	ConfirmPwdFormatDismissListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.dialog.dismiss();
	}
}
