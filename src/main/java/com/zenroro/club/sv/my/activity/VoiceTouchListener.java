/*
 * Drives press-to-talk on the voice screen. A press enables listening, requests permissions and
 * starts recording. Lifting or a cancel disables listening, ends the input and stores how long the
 * press lasted.
 */
package com.zenroro.club.sv.my.activity;

import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {

    final VoiceShowActivity activity;

    VoiceTouchListener(VoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.listenEnabled = true;
            activity.requestPermissions();
            activity.startRecording();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            activity.listenEnabled = false;
            // Released inside the view ends the input; released outside cancels it.
            VoiceShowActivity.endVoiceInput(activity, !activity.isTouchInView(v, event));
            // The duration is the release time minus the press time in milliseconds. For example,
            // 5200 − 3000 = 2200 ms.
            activity.recordDuration = event.getEventTime() - event.getDownTime();
        }
        return false;
    }
}
