/*
 * Countdown timer that ignores every tick and, once time runs out, asks the host live-room
 * fragment to show its follow tips.
 */
package com.zenroro.club.sv.live;

import android.os.CountDownTimer;

class ReconnectTimer extends CountDownTimer {
    final LiveRoomFragment host;

    ReconnectTimer(LiveRoomFragment host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        host.showFollowTips();
    }
}
