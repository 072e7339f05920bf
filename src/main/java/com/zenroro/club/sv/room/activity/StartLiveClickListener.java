/*
 * Start-live button handler. It marks mobile-data use as accepted, hides the keyboard, sends a
 * non-empty title, and then starts the live action at most once every two seconds.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.util.CommonUtils;

class StartLiveClickListener implements View.OnClickListener {
    final RoomStartLiveNewActivity activity;

    StartLiveClickListener(RoomStartLiveNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallFlags.mobileDataLive = true;
        CommonUtils.toggleKeyboard(false, this.activity, this.activity.titleEdit);
        // The title is sent on every click, even when the two-second guard below rejects the
        // click.
        if (!this.activity.titleEdit.getText().toString().equals("")) {
            String title = this.activity.titleEdit.getText().toString();
            this.activity.sendThumbsUp(title);
        }

        long currentTime = System.currentTimeMillis();
        // For example, clicks at 0 ms and 1500 ms start only once, and a click at 2000 ms starts
        // again, because only accepted clicks update lastClickTime.
        if (currentTime - this.activity.lastClickTime >= 2000L) {
            this.activity.lastClickTime = currentTime;
            this.activity.startLiveAction();
        }

    }
}
