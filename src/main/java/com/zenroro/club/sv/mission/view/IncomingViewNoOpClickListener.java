/*
 * Set on the incoming card so that taps on it are consumed and do nothing, instead of reaching
 * views underneath.
 */
package com.zenroro.club.sv.mission.view;

import android.view.View;

class IncomingViewNoOpClickListener implements View.OnClickListener {

    final MissionIncomingView view;

    IncomingViewNoOpClickListener(MissionIncomingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // no op
    }
}
