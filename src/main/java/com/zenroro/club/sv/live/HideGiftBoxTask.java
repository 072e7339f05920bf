/*
 * Runnable that hides the host live-room fragment's box-win layout by setting it GONE.
 */
package com.zenroro.club.sv.live;

import android.view.View;

class HideGiftBoxTask implements Runnable {
    final LiveRoomFragment host;

    HideGiftBoxTask(LiveRoomFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.boxWinLayout.setVisibility(View.GONE);
    }
}
