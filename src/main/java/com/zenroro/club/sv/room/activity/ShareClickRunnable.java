/*
 * Runs the activity's share action later, and does nothing if roomPanel is still null when it
 * runs.
 */
package com.zenroro.club.sv.room.activity;

/**
 * Opens the room panel's share menu.
 */
class ShareClickRunnable implements Runnable {
    final RoomBaseNewActivity activity;

    ShareClickRunnable(RoomBaseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.roomPanel != null) {
            activity.roomPanel.showShareMenu();
        }
    }
}
