/*
 * Timer tick for the start-live countdown that advances the activity's countdownStep and sends it
 * as message.what to handler2. When handler2 is null the step still counts up, but nothing is
 * sent.
 */
package com.zenroro.club.sv.room.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final RoomStartLiveNewActivity activity;

    CountdownTimerTask(RoomStartLiveNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownStep++;
        Message message = new Message();
        message.what = activity.countdownStep;
        if (activity.handler2 != null) {
            activity.handler2.sendMessage(message);
        }
    }
}
