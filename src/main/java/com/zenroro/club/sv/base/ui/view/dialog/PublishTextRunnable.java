/*
 * Runnable posted when an upload reaches 100, which swaps the progress label to the publishing
 * literal. It does so only while the label still holds the upload literal, so a custom message set
 * through showWithMessage is kept.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

class PublishTextRunnable implements Runnable {

    final UploadProgressDialog dialog;

    PublishTextRunnable(UploadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.progressText.getText().equals("正在上传...")) {
            dialog.progressText.setText("动态发布中...");
        }
    }
}
