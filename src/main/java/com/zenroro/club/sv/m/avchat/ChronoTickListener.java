package com.zenroro.club.sv.m.avchat;

import android.widget.Chronometer;

/**
 * Mirrors the chronometer base into AVChatCache on every tick.
 */
class ChronoTickListener implements Chronometer.OnChronometerTickListener {

    final AudioChatView owner;

    ChronoTickListener(AudioChatView owner) {
        this.owner = owner;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        AVChatCache.getInstance().setStartTime(chronometer.getBase());
    }
}
