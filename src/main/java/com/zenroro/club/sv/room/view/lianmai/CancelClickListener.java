/*
 * Negative-button handler for the interrupt confirmation opened by the manage dialog: it only
 * dismisses the confirmation and sends no request.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final LianMaiManageDialog mOwner;
	final LianMaiConfirmDialog mDialog;

	CancelClickListener(LianMaiManageDialog owner, LianMaiConfirmDialog dlg) {
		mOwner = owner;
		mDialog = dlg;
	}

	@Override
	public void onClick(View v) {
		mDialog.dismiss();
	}
}
