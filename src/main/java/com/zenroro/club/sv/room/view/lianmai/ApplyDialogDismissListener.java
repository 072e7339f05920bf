/*
 * Default click handler for the apply dialog's main button: a click dismisses the dialog, until
 * setButtonListener replaces this handler.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

final class ApplyDialogDismissListener implements View.OnClickListener {
	final LianMaiApplyDialog mDialog;

	ApplyDialogDismissListener(LianMaiApplyDialog dlg) {
		mDialog = dlg;
	}

	@Override
	public void onClick(View v) {
		mDialog.dismiss();
	}
}
