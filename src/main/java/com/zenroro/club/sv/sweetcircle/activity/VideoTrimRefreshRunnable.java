/*
 * Progress tick for the trim screen: removes any queued progressUpdater, updates the play progress
 * and posts progressUpdater again after targetFps milliseconds.
 */
package com.zenroro.club.sv.sweetcircle.activity;

class VideoTrimRefreshRunnable implements Runnable {
    final VideoTrimActivity activity;

    VideoTrimRefreshRunnable(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Removing first means exactly one progressUpdater is pending after each run.
        activity.mHandler.removeCallbacks(this.activity.progressUpdater);
        activity.updatePlayProgress();
        activity.mHandler.postDelayed(this.activity.progressUpdater, this.activity.targetFps);
    }
}
