package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.util.FileUploader;

/**
 * FileUploader calls back off the main thread, so each event goes to the screen's handler: 3 the
 * file size, 2 the response code and body, 4 the bytes sent of the current file.
 */
class UploadProgressCallback implements FileUploader.UploadListener {
    final SweetCirclePublicActivity activity;

    UploadProgressCallback(SweetCirclePublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int fileSize) {
        activity.handler.obtainMessage(3, fileSize, 0).sendToTarget();
    }

    @Override
    public void onResult(int responseCode, String body) {
        activity.handler.obtainMessage(2, responseCode, 0, body).sendToTarget();
    }

    @Override
    public void onUploadProgress(int uploadedSize) {
        activity.handler.obtainMessage(4, uploadedSize, 0).sendToTarget();
    }
}
