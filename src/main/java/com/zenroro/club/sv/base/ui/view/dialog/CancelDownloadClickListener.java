/*
 * Click handler for the download dialog's cancel button. It removes the dialog's stored download
 * id from the system DownloadManager, then dismisses the dialog, which also unregisters its
 * observer and stops polling.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.DownloadManager;
import android.view.View;

import com.zenroro.club.sv.download.DownloadManagerHolder;

class CancelDownloadClickListener implements View.OnClickListener {

    final UpdateDownloadDialog dialog;

    CancelDownloadClickListener(UpdateDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DownloadManager manager = DownloadManagerHolder.getInstance(dialog.context).getManager();
        manager.remove(dialog.downloadId);
        dialog.dismiss();
    }

}
