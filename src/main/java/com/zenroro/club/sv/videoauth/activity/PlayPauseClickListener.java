/*
 * Flips the player between paused and playing on each click and swaps the button image to match.
 * It also restarts the 3000 ms delay of the activity handler's message 1.
 */
package com.zenroro.club.sv.videoauth.activity;

import android.os.Message;
import android.view.View;

import com.zy.tianwo.chat.R;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoAuthPlayActivity activity;

    PlayPauseClickListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // After the flip, a true isScaleMode means the player is paused.
        activity.isScaleMode = !activity.isScaleMode;
        // Removing before sending leaves a single pending message 1, so quick taps keep pushing it
        // back.
        if (activity.mHandler != null)
            activity.mHandler.removeMessages(1);

        Message msg = new Message();
        msg.what = 1;
        if (activity.mHandler != null)
            activity.mHandler.sendMessageDelayed(msg, 3000);

        if (activity.isScaleMode) {
            activity.startButton.setBackgroundResource(R.drawable.userinfo_auth_play2);
            activity.player.pause();
        } else {
            activity.startButton.setBackgroundResource(R.drawable.userinfo_auth_pause);
            activity.player.start();
        }
    }
}
