/*
 * Alternates the player between scaling modes 2 and 1 on each click, with a matching scale-button
 * image. The parity of the activity's bufferPercent counter serves as the toggle state.
 */
package com.zenroro.club.sv.videoauth.activity;

import android.os.Message;
import android.view.View;

import com.zy.tianwo.chat.R;

class ScaleModeClickListener implements View.OnClickListener {
    final VideoAuthPlayActivity activity;

    ScaleModeClickListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mHandler == null || activity.player == null) {
            return;
        }

        // Parity is read before the increment: a count of 0 selects mode 1 with the fit image, and
        // a count of 1 selects mode 2.
        int currentMode = activity.bufferPercent % 2;
        activity.bufferPercent ++;
        activity.mHandler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        activity.mHandler.sendMessageDelayed(msg, 3000);

        if (activity.player != null) {
            if (currentMode == 1) {
                activity.player.setVideoScalingMode(2);
                activity.scaleButton.setImageResource(R.drawable.ksy_scale);
            } else {
                activity.player.setVideoScalingMode(1);
                activity.scaleButton.setImageResource(R.drawable.ksy_scale_fit);
            }
        }
    }
}
