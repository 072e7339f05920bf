/*
 * Runnable that makes the host's mInLayout invisible, so the view keeps its layout space.
 */
package com.zenroro.club.sv.live;

import android.view.View;

class HideLayoutRunnable implements Runnable {
    final LiveRoomFragment host;

    HideLayoutRunnable(LiveRoomFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.mInLayout.setVisibility(View.INVISIBLE);
    }
}
