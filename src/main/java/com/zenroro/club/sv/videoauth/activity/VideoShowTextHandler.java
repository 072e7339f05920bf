package com.zenroro.club.sv.videoauth.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handles messages for the upload screen. A what of 2 carries the reply text in obj and passes it
 * to handleUploadResponse. A what of 1 and any other code do nothing here, and the base handler
 * runs afterwards in every case.
 */
class VideoShowTextHandler extends Handler {
    final VideoShowActivity activity;

    VideoShowTextHandler(VideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                break;
            case 2:
                String text = (String) msg.obj;
                activity.handleUploadResponse(text);
                break;
        }
        super.handleMessage(msg);
    }
}
