/*
 * Starts playback once the player is prepared. It first records the video's width in
 * pendingSeekPosition and its height in lastSeekProgress, which VideoSizeListener compares against
 * later size changes, then sets scaling mode 1 and reports progress 0.
 */
package com.zenroro.club.sv.videoauth.activity;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final VideoAuthPlayActivity activity;

    PreparedListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.d("VideoPlayer", "OnPrepared");
        if (activity.player == null) {
            return;
        }

        activity.pendingSeekPosition = activity.player.getVideoWidth();
        activity.lastSeekProgress = activity.player.getVideoHeight();
        activity.player.setVideoScalingMode(1);
        activity.player.start();
        activity.updateProgress(0);
    }
}
