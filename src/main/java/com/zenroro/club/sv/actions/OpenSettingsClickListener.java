/*
 * Settings button of the install-permission dialog. It closes the dialog, then opens the system
 * install-permission setting on the current activity. The InstallPermissionCallback wraps this
 * listener so that the result can still reach installCallback.url.
 */
package com.zenroro.club.sv.actions;

import android.view.View;

import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.maning.updatelibrary.InstallUtils;

class OpenSettingsClickListener implements View.OnClickListener {
	final ApkInstallCallback installCallback;
	final CustomAlertDialog dialog;

	OpenSettingsClickListener(ApkInstallCallback installCallback,
			CustomAlertDialog dialog) {
		this.installCallback = installCallback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try {
			// A non-BaseActivity current activity or any failure is caught and logged; the dialog
			// is already closed, so the user is left with no prompt.
			InstallUtils.openInstallPermissionSetting((BaseActivity) ActivityTracker
					.getCurrentActivity(),
					new InstallPermissionCallback(this));
		} catch (Exception e) {
			AppLogger.getInstance().error(e);
		}
	}
}
