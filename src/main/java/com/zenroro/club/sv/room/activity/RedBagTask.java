/*
 * Runnable that forwards one red bag message to the activity's room panel. Because roomPanel is
 * read when the task runs and skipped if null, a task that runs after the panel is gone does
 * nothing.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.RedBagMsg;
import com.zenroro.club.sv.chatroom.panel.RoomPanel;

class RedBagTask implements Runnable {
    final RoomBaseNewActivity activity;
    final com.zenroro.club.sv.bean.RedBagMsg redBag;

    RedBagTask(RoomBaseNewActivity activity, RedBagMsg msg) {
        this.activity = activity;
        this.redBag = msg;
    }

    @Override
    public void run() {
        RoomPanel listener = activity.roomPanel;
        if (listener != null) {
            listener.onRedBag(redBag);
        }
    }
}
