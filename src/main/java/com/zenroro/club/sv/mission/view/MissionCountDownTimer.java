/*
 * Countdown for an offered mission: ticks do nothing, and onFinish calls reset, which removes the
 * card and clears the mission without sending any response.
 */
package com.zenroro.club.sv.mission.view;

import android.os.CountDownTimer;

class MissionCountDownTimer extends CountDownTimer {

    final MissionIncomingView view;

    MissionCountDownTimer(MissionIncomingView view,
                          long millisInFuture,
                          long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        view.reset();
    }

}
