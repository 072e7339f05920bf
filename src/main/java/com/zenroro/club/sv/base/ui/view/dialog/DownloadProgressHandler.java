/*
 * Turns progress messages posted by UpdateDownloadDialog.updateProgress into progress bar and
 * percentage text updates on the thread that created the handler. A message with what 1 carries
 * bytes so far in arg1, total bytes in arg2 and the DownloadManager status in obj.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.DownloadManager;
import android.os.Handler;
import android.os.Message;

class DownloadProgressHandler extends Handler {

    final UpdateDownloadDialog dialog;

    DownloadProgressHandler(UpdateDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (1 != msg.what) {
            return;
        }

        // obj is the status int, autoboxed to Integer when it was posted; on success the bar is
        // pinned at 100 and polling stops, so no further ticks arrive.
        int status = (Integer) msg.obj;
        //下载完成
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            dialog.progressBar.setProgress(100);
            dialog.progressText.setText("正在下载:100%");
            dialog.stopPolling();
            return;
        }

        // A negative byte count means no row matched, and a total of zero or less gives no usable
        // ratio; for example, 512 of 2048 bytes gives 25.
        if(msg.arg1 < 0 || msg.arg2 <= 0) {
            return;
        }
        int progress = (int) (((float) msg.arg1 / msg.arg2) * 100);
        dialog.progressBar.setProgress(progress);
        dialog.progressText.setText("正在下载:" + progress + "%");
    }
}
