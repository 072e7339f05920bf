/*
 * Runnable that adds a Master-type system message, headed by room_system_title, to roomPanel, but
 * only when the activity's roomType is 1; other room types ignore it.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.live.manager.MessageType;
import com.zy.tianwo.chat.R;

class SystemMessageRunnable implements Runnable {
    final RoomBaseNewActivity activity;
    final String master;
    final String text;

    SystemMessageRunnable(RoomBaseNewActivity activity, String master, String text) {
        this.activity = activity;
        this.master = master;
        this.text = text;
    }

    @Override
    public void run() {
        if (this.activity.roomType == 1) {
            this.activity.roomPanel.addSystemMessage(MessageType.Master, this.master, this.activity.getString(R.string.room_system_title), this.text);
        }
    }
}
