/*
 * Confirm button of the mobile-network dialog. It sets CallFlags.mobileDataLive first, so later
 * mobile-data events only show a toast, and then restarts the live stream.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

import com.zenroro.club.sv.live.state.CallFlags;

class RetryClickListener implements View.OnClickListener {
    final NetStateChangeListener parent;

    RetryClickListener(NetStateChangeListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(View v) {
        CallFlags.mobileDataLive = true;
        this.parent.activity.liveFragment.startLive();
    }
}
