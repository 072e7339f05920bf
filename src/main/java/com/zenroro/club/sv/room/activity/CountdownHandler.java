/*
 * Steps the start-live countdown image on each message it receives. CountdownTimerTask drives it
 * by bumping the activity's shared countdownStep before each send.
 */
package com.zenroro.club.sv.room.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zy.tianwo.chat.R;

class CountdownHandler extends Handler {
    final RoomStartLiveNewActivity activity;

    CountdownHandler(RoomStartLiveNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The step comes from the activity field, not message.what. Steps 1 to 4 show countdown4
        // down to countdown1. Step 5 stops the timer, hides the view and resets the step to 0.
        if (activity.countdownStep == 1) {
            activity.timeView.setImageResource(R.drawable.countdown4);
        } else if (activity.countdownStep == 2) {
            activity.timeView.setImageResource(R.drawable.countdown3);
        } else if (activity.countdownStep == 3) {
            activity.timeView.setImageResource(R.drawable.countdown2);
        } else if (activity.countdownStep == 4) {
            activity.timeView.setImageResource(R.drawable.countdown1);
        } else if (activity.countdownStep == 5) {
            activity.stopTimer();
            activity.timeView.setVisibility(View.GONE);
            activity.countdownStep = 0;
        }
        super.handleMessage(message);
    }
}
