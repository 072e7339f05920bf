package com.zenroro.club.sv.actions;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.maning.updatelibrary.d_2;

final class InstallResultCallback implements d_2.b_2 {

	@Override
	public void a(Exception e) {
		CommonUtils.showToastMessage("安装失败:" + e.toString());
		AppLogger.getInstance().logError("安装失败:" + e.toString());
	}

	@Override
	public void onSuccess() {
		AppLogger.getInstance().logInfo("正在安装程序");
	}
}
