/*
 * Wraps the host's startConference call so it can be posted and run later.
 */
package com.zenroro.club.sv.live;

class StartConferenceRunnable implements Runnable {

    final StartLiveFragment host;

    StartConferenceRunnable(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public void run() {
        host.startConference();
    }
}
