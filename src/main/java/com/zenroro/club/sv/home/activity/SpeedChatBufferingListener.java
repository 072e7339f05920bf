/*
 * Buffering-progress listener attached to each player by initPlayer; it ignores every update, so
 * progress changes nothing on screen.
 */
package com.zenroro.club.sv.home.activity;

import com.ksyun.media.player.IMediaPlayer;

class SpeedChatBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {

    final NewSpeedChatActivity activity;

    SpeedChatBufferingListener(NewSpeedChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int progress) {

    }
}
