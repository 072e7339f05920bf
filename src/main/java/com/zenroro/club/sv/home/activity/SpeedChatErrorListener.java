/*
 * Handles player errors by logging the what and extra codes and then reloading the current video
 * through the activity, so each error leads to another attempt at the same URL.
 */
package com.zenroro.club.sv.home.activity;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class SpeedChatErrorListener implements IMediaPlayer.OnErrorListener {

    final NewSpeedChatActivity activity;

    SpeedChatErrorListener(NewSpeedChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        AppLogger.getInstance().error("NewSpeedChatActivity", "OnErrorListener, Error:" + what + ",extra:" + extra);
        activity.reloadVideo();
        return false;
    }
}
