/*
 * Watches the trim screen's player and closes that screen's progress dialog when the player
 * reports that video rendering has started, logging the event first.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class VideoTrimInfoListener implements IMediaPlayer.OnInfoListener {
    final VideoTrimActivity activity;

    VideoTrimInfoListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // The loading dialog that onCreate shows stays up until the first frame is rendered.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            AppLogger.getInstance().log("VideoTrimActivity", "Video Rendering Start");
            activity.dismissProgerssDialog();
        }
        // Every other info code is ignored, and false tells the player that this listener did not
        // handle the event.
        return false;
    }
}
