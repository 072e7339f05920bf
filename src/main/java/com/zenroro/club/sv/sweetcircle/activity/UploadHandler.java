package com.zenroro.club.sv.sweetcircle.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the upload events of UploadProgressCallback on the main thread. Progress is over all
 * files: the bytes of the files already accepted plus those sent of the current one.
 */
class UploadHandler extends Handler {
    final SweetCirclePublicActivity activity;

    UploadHandler(SweetCirclePublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.onUploadResponse((String) msg.obj);
                break;
            case 4:
                if (activity.progressDialog != null && activity.maxLength > 0) {
                    activity.progressDialog.updateProgress((int) ((activity.uploadedBytes + (long) msg.arg1) * 100 / activity.maxLength));
                }
                break;
            default:
                break;
        }
    }
}
