/*
 * Counts down the red bag timer on the LiveRoomFragment, showing the remaining time on each tick.
 * When it finishes, the label reads "开抢" and a RedBagSended system message is added to the room.
 */
package com.zenroro.club.sv.live;

import android.os.CountDownTimer;

import com.zenroro.club.sv.live.manager.MessageType;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

class RedBagCountDownTimer extends CountDownTimer {
    final LiveRoomFragment fragment;

    RedBagCountDownTimer(LiveRoomFragment liveRoomFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = liveRoomFragment;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // The formatted text is replaced at once by the next line, so "开抢" is what stays shown.
        this.fragment.redBagCountdown.setText(TimeUtil.formatTime(1000L));
        this.fragment.redBagCountdown.setText("开抢");
        this.fragment.addSystemMessage(MessageType.RedBagSended, "0", null, "人气红包开抢了！点我>>");
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Adding 1000 ms keeps the display a second ahead, so 300 ms left is formatted as 1300 ms.
        this.fragment.redBagCountdown.setText(TimeUtil.formatTime(millisUntilFinished + 1000));
    }
}
