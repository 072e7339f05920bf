/*
 * Runnable whose only action is to hide the layout's loading view, so posting it defers that
 * change.
 */
package com.zenroro.club.sv.room.view.main;

class PlayerRefreshRunnable implements Runnable {

    final RoomPlayerLayout layout;

    PlayerRefreshRunnable(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setLoadingVisible(false);
    }
}
