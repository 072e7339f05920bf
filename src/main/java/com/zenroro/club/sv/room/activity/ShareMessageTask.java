/*
 * Adds a Share chat message to the room panel. The title and content go in the two slots that
 * other chat messages use for uid and name, with nulls and zeros in the rest.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.live.manager.MessageType;

class ShareMessageTask implements Runnable {
    final RoomBaseNewActivity activity;
    final String title;
    final String content;

    ShareMessageTask(RoomBaseNewActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        activity.roomPanel.addChatMessage(MessageType.Share, this.title, this.content, null, 0, 0, 0, 0, null, null, 0, 0);
    }
}
