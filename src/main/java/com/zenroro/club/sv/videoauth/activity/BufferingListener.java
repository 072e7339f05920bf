/*
 * Shows how far the stream has buffered by turning the player's buffered percentage into a
 * secondary seek-bar position in the same units as the duration.
 */
package com.zenroro.club.sv.videoauth.activity;

import com.ksyun.media.player.IMediaPlayer;

class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    final VideoAuthPlayActivity activity;

    BufferingListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (activity.player != null) {
            long duration = activity.player.getDuration();
            // percent widens to long, so the product cannot overflow int; 40 percent of 60000
            // gives 24000.
            long progress = percent * duration / 100;
            activity.seekBar.setSecondaryProgress((int) progress);
        }
    }
}
