/*
 * Runs once a permission request succeeds and starts downloading the APK at url through
 * InstallUtils. The file is saved under MNUtils' APK path, named after the last segment of the
 * url. Progress and completion are reported to DownloadProgressListener.
 */
package com.zenroro.club.sv.actions;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.message.ChatManager;
import com.maning.updatelibrary.utils.MNUtils;
import com.maning.updatelibrary.InstallUtils;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

final class DownloadAction extends SuccessActionListener {
	final String url;

	DownloadAction(String url) {
		this.url = url;
	}

	@Override
	public void onSuccess() {
		// For "a/b/app.apk" this gives "app.apk"; with no slash, lastIndexOf returns -1 and the
		// whole url becomes the name.
		String fileName = url.substring(url.lastIndexOf("/") + 1);

		AppLogger.getInstance().info("JUMP_DOWNLOAD_FILE:"+fileName);
		InstallUtils.with(ChatManager.getAppContext()).setApkUrl(url)
				.setApkPath(MNUtils.getApkFilePath(ChatManager.getAppContext(), fileName))
				.setCallBack(new DownloadProgressListener(this)).startDownload();
	}
}
