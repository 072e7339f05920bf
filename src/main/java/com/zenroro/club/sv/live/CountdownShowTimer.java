/*
 * Countdown that does nothing on each tick. When it finishes, it makes the host's share tips
 * layout visible and records the finish time in the host's settings.
 */
package com.zenroro.club.sv.live;

import android.os.CountDownTimer;
import android.view.View;

class CountdownShowTimer extends CountDownTimer {

    final LiveRoomFragment host;

    CountdownShowTimer(LiveRoomFragment host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        host.shareTipsLayout.setVisibility(View.VISIBLE);

        long currTimeMill = System.currentTimeMillis();
        // Stores the current epoch milliseconds as a decimal string under "show_time".
        host.settings.put("show_time", String.valueOf(currTimeMill));
    }

}
