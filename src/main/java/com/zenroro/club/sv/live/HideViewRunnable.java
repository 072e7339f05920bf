/*
 * Runnable that hides the host's follow tips icon with GONE, so it takes no layout space.
 */
package com.zenroro.club.sv.live;

import android.view.View;

class HideViewRunnable implements Runnable {
    final LiveRoomFragment host;

    HideViewRunnable(LiveRoomFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.followTipsIcon.setVisibility(View.GONE);
    }
}
