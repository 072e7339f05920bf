/*
 * Download callback for the InstallUtils download started by DownloadAction. Only onComplete acts;
 * onLoading, onFail, onStart and cancel do nothing.
 */
package com.zenroro.club.sv.actions;

import android.text.TextUtils;

import com.zenroro.club.sv.message.ChatManager;
import com.maning.updatelibrary.InstallUtils;

class DownloadProgressListener implements InstallUtils.DownloadCallBack {

	final DownloadAction action;

	DownloadProgressListener(DownloadAction action) {
		this.action = action;
	}

	@Override
	public void onComplete(String path) {
		String apkPath = InstallUtils.with(ChatManager.getAppContext()).getApkPath();
		// TextUtils.isEmpty is true for null and "", so startDownload runs only when InstallUtils
		// holds a real APK path; checkUpdate below runs either way.
		if (!TextUtils.isEmpty(apkPath)) {
			DeepLinkRouter.startDownload(apkPath);
		}
		DeepLinkRouter.checkUpdate(path);
	}

	@Override
	public void onLoading(long soFarBytes, long totalBytes) {

	}

	@Override
	public void onFail(Exception e) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void cancel() {

	}
}
