/*
 * Delayed step that hides the screenshot and applies the width-fitting scale to the preview video.
 * The pivotX and pivotY fields hold the 148dp and 220dp box sizes and are halved before being
 * passed. The screenshot is hidden even when the video has been released.
 */
package com.zenroro.club.sv.mission.view;

import android.view.View;

class VideoScaleRunnable implements Runnable {

    final VideoInfoListener owner;
    final float scale;
    final int pivotX;
    final int pivotY;

    VideoScaleRunnable(VideoInfoListener owner, float scale, int pivotX, int pivotY) {
        this.owner = owner;
        this.scale = scale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void run() {
        owner.view.screenshotView.setVisibility(View.GONE);
        if (owner.view.videoView != null) {
            owner.view.videoView.setVideoScaleRatio(scale, pivotX / 2, pivotY / 2);
        }
    }

}
