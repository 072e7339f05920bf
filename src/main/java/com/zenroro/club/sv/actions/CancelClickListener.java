/*
 * Cancel button of the install-permission dialog; it only closes the dialog, so the APK is left
 * uninstalled and nothing is retried.
 */
package com.zenroro.club.sv.actions;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class CancelClickListener implements View.OnClickListener {
	final ApkInstallCallback installCallback;
	final CustomAlertDialog dialog;

	CancelClickListener(ApkInstallCallback installCallback,
			CustomAlertDialog dialog) {
		this.installCallback = installCallback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
