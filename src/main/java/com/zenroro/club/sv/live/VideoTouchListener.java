/*
 * Drives push-to-talk voice input from touches on a view. A press sets the fragment's
 * voiceEnabled, requests permission and starts input. Moves update the cancel state from whether
 * the touch is outside the view. A release or cancel stops input with that same outside check.
 */
package com.zenroro.club.sv.live;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final LiveRoomFragment fragment;

    VideoTouchListener(LiveRoomFragment liveRoomFragment) {
        this.fragment = liveRoomFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.fragment.voiceEnabled = true;
            this.fragment.requestVoicePermission();
            this.fragment.startVoiceInput();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.fragment.voiceEnabled = false;
            LiveRoomFragment.stopVoiceInput(this.fragment, LiveRoomFragment.isTouchOutside(view, motionEvent));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Any move clears voiceEnabled, even when the finger stays inside the view.
            this.fragment.voiceEnabled = false;
            LiveRoomFragment.setVoiceCancelState(this.fragment, LiveRoomFragment.isTouchOutside(view, motionEvent));
        }
        // Returning false does not consume the event. Moves and releases then arrive here only if
        // the view's own handling consumes the press, as a clickable view does.
        return false;
    }
}
