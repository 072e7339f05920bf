/*
 * Countdown for one red bag card: each tick writes the remaining time into the card's timer text,
 * and finishing enables snatching.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.os.CountDownTimer;

import com.netease.nim.uikit.common.util.sys.TimeUtil;

class SnatchCountDownTimer extends CountDownTimer {

    final RedBagListItemLayout layout;

    SnatchCountDownTimer(RedBagListItemLayout layout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }

    @Override
    public void onFinish() {
        // Shows the one-second value as the last display, matching the rounded-up ticks.
        String timeStr = TimeUtil.formatTime(1000);
        layout.timerText.setText(timeStr);
        // From here SnatchClickListener forwards taps.
        layout.setCanSnatch(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One second is added so the display rounds up, e.g. 4200 ms left is formatted as 5200 ms.
        String timeStr = TimeUtil.formatTime(millisUntilFinished + 1000);
        layout.timerText.setText(timeStr);
    }
}
