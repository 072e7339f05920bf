/*
 * Forwards buffering percentage updates from the media player to the callback when one is
 * registered; no other state reacts to them.
 */
package com.zenroro.club.sv.room.ksyfloat;

import com.ksyun.media.player.IMediaPlayer;

class PlayerBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    final KSYFloatingPlayer player;

    PlayerBufferingListener(KSYFloatingPlayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (player.callback != null) {
            player.callback.onBufferingUpdate(mp, percent);
        }
    }
}
