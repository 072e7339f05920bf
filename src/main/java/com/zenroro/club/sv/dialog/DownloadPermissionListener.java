package com.zenroro.club.sv.dialog;

import android.app.Dialog;

import com.zenroro.club.sv.base.ui.view.dialog.UpdateDownloadDialog;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

/**
 * Runs once storage permission is granted. It starts the download, then replaces the update dialog
 * with a download dialog that cannot be cancelled. When no download starts, the update dialog stays
 * for another try.
 */
class DownloadPermissionListener extends SuccessActionListener {
    final UpdateDialog dialog;

    DownloadPermissionListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        if (!this.dialog.startDownload()) {
            return;
        }
        Dialog downloadDialog = new UpdateDownloadDialog(this.dialog.context, this.dialog.updateType);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        this.dialog.dismiss();
    }
}
