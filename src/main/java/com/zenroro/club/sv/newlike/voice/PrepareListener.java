/*
 * Starts playback once MediaPlayer reports it is prepared. It uses the player's current
 * mediaPlayer field rather than the callback argument.
 */
package com.zenroro.club.sv.newlike.voice;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;

class PrepareListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayer player;

    PrepareListener(AudioPlayer audioPlayer) {
        player = audioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        AppLogger.getInstance().info("onPrepared1");
        player.mediaPlayer.start();
    }
}
