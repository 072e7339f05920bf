/*
 * Default negative-button handler of LianMaiConfirmDialog: a click simply dismisses that dialog.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final LianMaiConfirmDialog mDialog;

	DismissClickListener(LianMaiConfirmDialog dlg) {
		mDialog = dlg;
	}

	@Override
	public void onClick(View v) {
		mDialog.dismiss();
	}
}
