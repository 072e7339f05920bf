/*
 * Runnable whose only action, when run, is to ask the layout to start the conference.
 */
package com.zenroro.club.sv.room.view.main;

class PlayerCleanupRunnable implements Runnable {

    final RoomPlayerLayout layout;

    PlayerCleanupRunnable(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.startConference();
    }
}
