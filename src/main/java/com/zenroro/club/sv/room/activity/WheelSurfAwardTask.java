/*
 * Runnable that adds the given text to the room panel as a WheelSurfAward system message, with the
 * other two text arguments left empty; it is skipped when roomPanel is null.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.chatroom.panel.RoomPanel;

class WheelSurfAwardTask implements Runnable {
    final RoomBaseNewActivity activity;
    final String text;

    WheelSurfAwardTask(RoomBaseNewActivity activity, String s) {
        this.activity = activity;
        this.text = s;
    }

    @Override
    public void run() {
        RoomPanel listener = activity.roomPanel;
        if (listener != null) {
            listener.addSystemMessage(MessageType.WheelSurfAward, "", "", text);
        }
    }
}
