/*
 * Lets the user seek by dragging the seek bar. User-driven changes store the position in
 * videoScaleMode, and the seek is applied only when the drag ends.
 */
package com.zenroro.club.sv.videoauth.activity;

import android.os.Message;
import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoAuthPlayActivity activity;

    ProgressSeekListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Programmatic progress updates are ignored, so refreshing the bar never triggers a seek.
        if (fromUser) {
            activity.videoScaleMode = progress;
            // Each drag step restarts the 3000 ms delay of handler message 1.
            if (activity.mHandler != null)
                activity.mHandler.removeMessages(1);

            Message msg = new Message();
            msg.what = 1;
            if (activity.mHandler != null)
                activity.mHandler.sendMessageDelayed(msg, 3000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.player != null)
            activity.player.seekTo(activity.videoScaleMode);
        activity.updateProgress(activity.videoScaleMode);
    }
}
