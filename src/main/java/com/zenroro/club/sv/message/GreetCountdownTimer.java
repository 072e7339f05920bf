/*
 * Counts down the greeting cool-down: each tick rewrites greetTv1 with the time left, and
 * finishing asks the fragment to run the greet check again.
 */
package com.zenroro.club.sv.message;

import android.os.CountDownTimer;

import com.luck.picture.lib.tools.DateUtils;

class GreetCountdownTimer extends CountDownTimer {
    /**
     * The fragment is reached through the SendGreetCallback that created this timer.
     */
    final SendGreetCallback owner;

    GreetCountdownTimer(SendGreetCallback sendGreetCallback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = sendGreetCallback;
    }

    @Override
    public void onFinish() {
        owner.host.requestGreetCheck();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.host.greetTv1.setText(DateUtils.timeParseMinute(millisUntilFinished) + "后可打招呼");
    }
}
