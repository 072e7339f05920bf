/*
 * Once the trim video is prepared, sets scaling mode 1, starts playback and schedules the first
 * progress update after targetFps milliseconds. It then adjusts the view's rotation based on the
 * media file's rotation.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.ksyun.media.player.IMediaPlayer;

class VideoTrimPreparedListener implements IMediaPlayer.OnPreparedListener {
    final VideoTrimActivity activity;

    VideoTrimPreparedListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        activity.playerView.setVideoScalingMode(1);
        activity.playerView.start();
        // The null check lets playback start even when the handler is absent; in that case no
        // progress update is scheduled.
        if (this.activity.mHandler != null) {
            this.activity.mHandler.postDelayed(this.activity.progressUpdater, this.activity.targetFps);
        }
        int videoRotation = this.activity.mediaFile.getVideoRotation();
        // Rotation mapping: 90 becomes 0, 270 becomes 360, and any other non-zero value drops by
        // 90, so 180 becomes 90; a rotation of 0 leaves the view as it is.
        if (videoRotation != 0) {
            if (videoRotation == 90) {
                videoRotation = 0;
            } else if (videoRotation == 270) {
                videoRotation = 360;
            } else {
                videoRotation -= 90;
            }
            this.activity.playerView.setRotateDegree(videoRotation);
        }
    }
}
