/*
 * Hands the captured list to the room panel as rank infos, passing it on unchanged, null included.
 */
package com.zenroro.club.sv.room.activity;

import java.util.List;

class UserListUpdateTask implements Runnable {
    final RoomBaseNewActivity activity;
    final List list;

    UserListUpdateTask(RoomBaseNewActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.roomPanel.setRankInfos(list);
    }
}
