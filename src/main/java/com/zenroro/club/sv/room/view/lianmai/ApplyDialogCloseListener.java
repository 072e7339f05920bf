/*
 * Click handler for the apply dialog's close view: a click dismisses the dialog it was built with.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

final class ApplyDialogCloseListener implements View.OnClickListener {
	final LianMaiApplyDialog mDialog;

	ApplyDialogCloseListener(LianMaiApplyDialog dlg) {
		mDialog = dlg;
	}

	@Override
	public void onClick(View v) {
		mDialog.dismiss();
	}
}
