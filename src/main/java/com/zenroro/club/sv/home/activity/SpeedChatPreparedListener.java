/*
 * Starts playback once the player finishes the asynchronous preparation begun in playItem, setting
 * scaling mode 1 first; the null check skips the start if releasePlayer has cleared the field in
 * the meantime.
 */
package com.zenroro.club.sv.home.activity;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class SpeedChatPreparedListener implements IMediaPlayer.OnPreparedListener {

    final NewSpeedChatActivity activity;

    SpeedChatPreparedListener(NewSpeedChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (activity.player != null) {
            AppLogger.getInstance().debug("NewSpeedChatActivity", "OnPrepared");
            activity.player.setVideoScalingMode(1);
            activity.player.start();
        }
    }
}
