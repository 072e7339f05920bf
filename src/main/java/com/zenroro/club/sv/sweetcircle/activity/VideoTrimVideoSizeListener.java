/*
 * Responds to video size changes on the trim player by storing the player's new width and height
 * in startOffset and endOffset and resetting the scaling mode.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.ksyun.media.player.IMediaPlayer;

class VideoTrimVideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    final VideoTrimActivity activity;

    VideoTrimVideoSizeListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {
        // Runs only when both fields are already positive and the reported width or height differs
        // from them; a size reported while either field is 0 or below is ignored.
        if (this.activity.startOffset > 0 && this.activity.endOffset > 0 && (i != this.activity.startOffset || i2 != this.activity.endOffset)) {
            // The stored values are read back from the player, not taken from the callback's
            // arguments.
            this.activity.startOffset = iMediaPlayer.getVideoWidth();
            this.activity.endOffset = iMediaPlayer.getVideoHeight();
            if (this.activity.playerView != null) {
                this.activity.playerView.setVideoScalingMode(1);
            }
        }
    }
}
