/*
 * Result of the install-permission settings screen opened from the denied dialog. On grant, the
 * url of the original ApkInstallCallback, reached through settingsListener, goes to
 * downloadUpdate. On a second denial the user gets a toast and an error log, with no further
 * prompt.
 */
package com.zenroro.club.sv.actions;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.maning.updatelibrary.InstallUtils;

class InstallPermissionCallback implements InstallUtils.InstallPermissionCallBack {

	final OpenSettingsClickListener settingsListener;

	InstallPermissionCallback(OpenSettingsClickListener settingsListener) {
		this.settingsListener = settingsListener;
	}

	@Override
	public void onGranted() {
		DeepLinkRouter.downloadUpdate(settingsListener.installCallback.url);
	}

	@Override
	public void onDenied() {
		CommonUtils.showToastMessage("安装权限被拒绝");
		AppLogger.getInstance().error("安装权限被拒绝");
	}
}
