/*
 * Dialog button that starts a download of url after the user confirms it.
 */
package com.zenroro.club.sv.actions;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.util.CommonUtils;

final class DownloadClickListener implements View.OnClickListener {
	final CustomAlertDialog dialog;
	final String url;

	DownloadClickListener(CustomAlertDialog dialog, String url) {
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first, then the user gets a toast saying the download is starting,
		// and only then is the download handed to DeepLinkRouter.
		dialog.dismiss();
		CommonUtils.showToastMessage("开始下载，请稍后...");
		DeepLinkRouter.startDownload(url);
	}
}
