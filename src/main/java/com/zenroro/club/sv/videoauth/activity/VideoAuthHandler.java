package com.zenroro.club.sv.videoauth.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles messages for the playback screen on the looper of the thread that created it. A what of
 * 0 refreshes progress through updateProgress(0). A what of 1 clears panelVisible and hides the
 * top bar and control panel. Other codes are ignored.
 */
class VideoAuthHandler extends Handler {
    final VideoAuthPlayActivity activity;

    VideoAuthHandler(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.updateProgress(0);
                break;
            case 1:
                activity.panelVisible = false;
                activity.topBar.setVisibility(View.GONE);
                activity.panelView.setVisibility(View.GONE);
                break;
        }
    }
}
