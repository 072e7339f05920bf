/*
 * On each chronometer tick, copies the chronometer's base into AVChatCache as the call start time,
 * the same value showCallTimer reads to set that base and startTime.
 */
package com.zenroro.club.sv.m.avchat;

import android.widget.Chronometer;

class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    final VideoCallController owner;

    ChronometerTickListener(VideoCallController owner) {
        this.owner = owner;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        AVChatCache.getInstance().setStartTime(chronometer.getBase());
    }
}
