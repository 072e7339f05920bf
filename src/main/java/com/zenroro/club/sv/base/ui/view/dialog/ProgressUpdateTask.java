/*
 * Runnable that the download dialog's scheduler runs once a second to query progress and post it
 * to the handler.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

class ProgressUpdateTask implements Runnable {
    final UpdateDownloadDialog dialog;

    ProgressUpdateTask(UpdateDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.updateProgress();
    }
}
