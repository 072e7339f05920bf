package com.zenroro.club.sv.actions;

import android.text.TextUtils;

import com.zenroro.club.sv.message.ChatManager;
import com.maning.updatelibrary.d_2;

class DownloadProgressListener implements d_2.a_2 {

	final DownloadAction action;

	DownloadProgressListener(DownloadAction action) {
		this.action = action;
	}

	@Override
	public void a(String path) {
		String apkPath = d_2.b(ChatManager.getAppContext()).c();
		if (!TextUtils.isEmpty(apkPath)) {
			DeepLinkRouter.startDownload(apkPath);
		}
		DeepLinkRouter.checkUpdate(path);
	}

	@Override
	public void a(long soFarBytes, long totalBytes) {

	}

	@Override
	public void a(Exception e) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void cancel() {

	}
}
