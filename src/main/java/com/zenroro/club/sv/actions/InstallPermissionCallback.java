package com.zenroro.club.sv.actions;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.maning.updatelibrary.d_2;

class InstallPermissionCallback implements d_2.c_2 {

	final OpenSettingsClickListener settingsListener;

	InstallPermissionCallback(OpenSettingsClickListener settingsListener) {
		this.settingsListener = settingsListener;
	}

	@Override
	public void a() {
		DeepLinkRouter.downloadUpdate(settingsListener.installCallback.url);
	}

	@Override
	public void b() {
		CommonUtils.showToastMessage("安装权限被拒绝");
		AppLogger.getInstance().logError("安装权限被拒绝");
	}
}
