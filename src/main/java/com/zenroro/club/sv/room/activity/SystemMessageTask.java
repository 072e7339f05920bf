/*
 * Adds a system message to the room panel, with the room_system_title string as its title, the
 * captured text as its body and an empty second argument.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.live.manager.MessageType;
import com.zy.tianwo.chat.R;

class SystemMessageTask implements Runnable {
    final RoomBaseNewActivity activity;
    final String text;

    SystemMessageTask(RoomBaseNewActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.roomPanel.addSystemMessage(MessageType.System, "", activity.getString(R.string.room_system_title), text);
    }
}
