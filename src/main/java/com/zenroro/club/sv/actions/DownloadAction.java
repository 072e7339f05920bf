package com.zenroro.club.sv.actions;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.message.ChatManager;
import com.maning.updatelibrary.b.c_2;
import com.maning.updatelibrary.d_2;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

final class DownloadAction extends SuccessActionListener {
	final String url;

	DownloadAction(String url) {
		this.url = url;
	}

	@Override
	public void onSuccess() {
		String fileName = url.substring(url.lastIndexOf("/") + 1);

		AppLogger.getInstance().logInfo("JUMP_DOWNLOAD_FILE:"+fileName);
		d_2.b(ChatManager.getAppContext()).b(url)
				.a(c_2.a(ChatManager.getAppContext(), fileName))
				.a(new DownloadProgressListener(this)).d();
	}
}
