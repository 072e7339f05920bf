/*
 * Runnable that sets the room panel's rocket countdown to 0 when run, a postable form of that
 * reset.
 */
package com.zenroro.club.sv.room.activity;

class ZeroStateTask implements Runnable {
    final RoomBaseNewActivity activity;

    ZeroStateTask(RoomBaseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.roomPanel.setRocketCountDown(0);
    }
}
