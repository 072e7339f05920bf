package com.zenroro.club.sv.videoauth.activity;

import android.view.View;

/**
 * Calls finishPlayback when the attached view is clicked, the same call made by the completion and
 * error listeners.
 */
class VideoAuthClickListener implements View.OnClickListener {
    final VideoAuthPlayActivity activity;

    VideoAuthClickListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishPlayback();
    }
}
