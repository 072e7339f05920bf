/*
 * Generic button handler that only closes the dialog passed to its constructor.
 */
package com.zenroro.club.sv.actions;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

final class DismissClickListener implements View.OnClickListener {
	final CustomAlertDialog dialog;

	DismissClickListener(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
