/*
 * Reapplies scaling mode 1 when the video's dimensions differ from those stored in
 * pendingSeekPosition and lastSeekProgress, then records the new dimensions.
 */
package com.zenroro.club.sv.videoauth.activity;

import com.ksyun.media.player.IMediaPlayer;

class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    final VideoAuthPlayActivity activity;

    VideoSizeListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // Both stored values must be positive, so nothing happens until PreparedListener has
        // recorded a nonzero size.
        if (activity.pendingSeekPosition > 0 && activity.lastSeekProgress > 0
                && (width != activity.pendingSeekPosition || height != activity.lastSeekProgress)) {
            activity.pendingSeekPosition = mp.getVideoWidth();
            activity.lastSeekProgress = mp.getVideoHeight();
            if (activity.player != null) {
                activity.player.setVideoScalingMode(1);
            }
        }
    }
}
