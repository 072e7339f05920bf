/*
 * When playback completes, releases the whole AudioPlayer: the timer is cancelled and url and
 * position are cleared, so the next play of the same URL starts from the beginning.
 */
package com.zenroro.club.sv.newlike.voice;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer player;

    CompletionListener(AudioPlayer audioPlayer) {
        player = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AppLogger.getInstance().info("onCompletion");
        player.release();
    }
}
