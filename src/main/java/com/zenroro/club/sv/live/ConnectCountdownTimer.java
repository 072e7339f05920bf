/*
 * Shows the time left in the host's rocket countdown text on each tick and hides the countdown
 * layout on finish.
 */
package com.zenroro.club.sv.live;

import android.os.CountDownTimer;
import android.view.View;

import com.netease.nim.uikit.common.util.sys.TimeUtil;

class ConnectCountdownTimer extends CountDownTimer {

    final LiveRoomFragment host;

    ConnectCountdownTimer(LiveRoomFragment host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }
    @Override
    public void onFinish() {
        // Leaves the one-second value showing, then hides the tips.
        host.rocketCountdownText.setText(TimeUtil.formatTime(1000L));
        host.rocketCountdownLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One second is added so the shown value rounds up instead of reaching zero before
        // onFinish; for example, 200 ms left is formatted as 1,200 ms.
        host.rocketCountdownText.setText(TimeUtil.formatTime(millisUntilFinished + 1000L));
    }
}
