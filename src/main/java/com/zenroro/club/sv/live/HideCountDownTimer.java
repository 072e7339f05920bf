/*
 * Counts down the wheel gift display on the LiveRoomFragment, updating its countdown text on each
 * tick. When time runs out, it closes the wheel popup if it is showing, sets the final text and
 * hides the gift layout.
 */
package com.zenroro.club.sv.live;

import android.os.CountDownTimer;
import android.view.View;

import com.netease.nim.uikit.common.util.sys.TimeUtil;

class HideCountDownTimer extends CountDownTimer {
    final LiveRoomFragment fragment;

    HideCountDownTimer(LiveRoomFragment liveRoomFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = liveRoomFragment;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // The popup may be null or already closed, and then nothing is dismissed.
        if (this.fragment.wheelSurfPopup != null && this.fragment.wheelSurfPopup.isShowing()) {
            this.fragment.wheelSurfPopup.dismiss();
        }
        // The final text uses 1000 ms, the value the tick formula gives at zero remaining.
        this.fragment.wheelSurfBaoCountdown.setText(TimeUtil.formatTime(1000L));
        this.fragment.wheelSurfBaoGiftLayout.setVisibility(View.GONE);
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Adding 1000 ms keeps the shown value a second ahead of the remaining time. For example,
        // 300 ms left is formatted as 1300 ms.
        this.fragment.wheelSurfBaoCountdown.setText(TimeUtil.formatTime(millisUntilFinished + 1000));
    }
}
