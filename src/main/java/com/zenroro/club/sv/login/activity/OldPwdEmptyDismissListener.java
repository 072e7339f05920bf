/*
 * Closes the update screen's current dialog when OK is pressed on the empty old-password alert.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class OldPwdEmptyDismissListener implements View.OnClickListener {

	final UpdatePasswordActivity activity;

	OldPwdEmptyDismissListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.dialog.dismiss();
	}
}
