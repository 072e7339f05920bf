/*
 * Answers the install-permission check for the APK at url. When permission is granted, url goes to
 * DeepLinkRouter.downloadUpdate. When it is denied, a dialog opens over the current activity: its
 * settings button leads to OpenSettingsClickListener and its cancel button only closes the dialog.
 */
package com.zenroro.club.sv.actions;

import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.maning.updatelibrary.InstallUtils;

final class ApkInstallCallback implements InstallUtils.InstallPermissionCallBack {
	/**
	 * InstallPermissionCallback reads this back through OpenSettingsClickListener.installCallback,
	 * so the url survives a trip to system settings.
	 */
	final String url;

	ApkInstallCallback(String url) {
		this.url = url;
	}

	@Override
	public void onGranted() {
		DeepLinkRouter.downloadUpdate(url);
	}

	@Override
	public void onDenied() {
		try {
			// The current activity must be a BaseActivity; a failed cast or dialog error is caught
			// and logged, and then no dialog appears.
			BaseActivity activity = (BaseActivity) ActivityTracker
					.getCurrentActivity();
			CustomAlertDialog dlg = new CustomAlertDialog(activity);
			dlg.addTextContent("必须授权才能安装APK，请设置允许安装");
			dlg.setPositiveButton("设置",
					new OpenSettingsClickListener(this, dlg));
			dlg.setNegativeButton("取消", new CancelClickListener(this, dlg));
			dlg.show();
		} catch (Exception e) {
			AppLogger.getInstance().error(e);
		}
	}
}
