/*
 * A CountDownTimer that stores each tick's remaining milliseconds in the player's position. It
 * forwards ticks and the finish to whatever listener the player holds at that moment, skipping
 * them when the listener is null.
 */
package com.zenroro.club.sv.newlike.voice;

import android.os.CountDownTimer;

class ProgressTimer extends CountDownTimer {
    final AudioPlayer player;

    ProgressTimer(AudioPlayer audioPlayer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        player = audioPlayer;
    }

    @Override
    public void onFinish() {
        if (player.listener != null) {
            player.listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        player.position = millisUntilFinished;
        if (player.listener != null) {
            player.listener.onTick(millisUntilFinished);
        }
    }
}
