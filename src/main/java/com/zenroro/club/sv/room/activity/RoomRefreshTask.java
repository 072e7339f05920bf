/*
 * Runnable that calls onRoomPanelReady on the activity, so that call can be posted and run later.
 */
package com.zenroro.club.sv.room.activity;

class RoomRefreshTask implements Runnable {
    final RoomBaseNewActivity activity;

    RoomRefreshTask(RoomBaseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onRoomPanelReady();
    }
}
