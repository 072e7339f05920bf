/*
 * A posted task that sets the host's listener seat state to 0, and does nothing when no listener
 * is attached.
 */
package com.zenroro.club.sv.live;

class ProgressUpdateRunnable implements Runnable {

    final StartLiveFragment host;

    ProgressUpdateRunnable(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public void run() {
        if (host.liveListener != null) {
            host.liveListener.setSeatState(0);
        }
    }
}
