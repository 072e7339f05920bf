/*
 * Ends a pending match when the wait runs out: MissionActivity starts it with 60000 ms and 1000 ms
 * steps, and the ticks do nothing. onFinish sends a leave request, shows a no-match toast whose
 * wording depends on whether the sex value is 2, and clears the activity's timer reference.
 */
package com.zenroro.club.sv.mission.activity;

import android.os.CountDownTimer;

import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;

class MissionCountDownTimer extends CountDownTimer {
    final MissionActivity activity;
    MissionCountDownTimer(MissionActivity ctx, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = ctx;
    }
    
    @Override
    public void onTick(long l) {
    }
    
    @Override
    public void onFinish() {
        activity.requestMission(false);
        if (SessionState.getInstance().getSex() == 2)
        {
            CommonUtils.showToast(activity, "当前暂无合适的学长，请稍后再试");
        }else{
            CommonUtils.showToast(activity, "当前暂无合适的学妹，请稍后再试");
        }
        if (activity.timeoutTimer != null) {
            activity.timeoutTimer.cancel();
            activity.timeoutTimer = null;
        }
    }
}
