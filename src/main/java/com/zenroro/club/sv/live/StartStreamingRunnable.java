/*
 * Wraps the host's startStreamingInternal call so it can be posted and run later.
 */
package com.zenroro.club.sv.live;

class StartStreamingRunnable implements Runnable {

    final StartLiveFragment host;

    StartStreamingRunnable(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public void run() {
        host.startStreamingInternal();
    }
}
