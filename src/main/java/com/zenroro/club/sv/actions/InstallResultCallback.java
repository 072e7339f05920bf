/*
 * Reports the install outcome: a failure shows a toast and logs the exception's toString; success
 * only writes an info log line.
 */
package com.zenroro.club.sv.actions;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.maning.updatelibrary.InstallUtils;

final class InstallResultCallback implements InstallUtils.InstallCallBack {

	@Override
	public void onFail(Exception e) {
		CommonUtils.showToastMessage("安装失败:" + e.toString());
		AppLogger.getInstance().error("安装失败:" + e.toString());
	}

	@Override
	public void onSuccess() {
		AppLogger.getInstance().info("正在安装程序");
	}
}
