/*
 * Shows a thumbs-up on the room panel. Every run adds a heart, and only type 1 also adds a
 * Thumbsup chat message built from the captured user and values.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.live.manager.MessageType;

class ThumbsUpTask implements Runnable {
    final RoomBaseNewActivity activity;
    final int type;
    final String targetUid;
    final String targetName;
    final int value1;
    final int value2;
    final int value3;
    final int value4;
    final RoomHonor honor;
    final int flag;

    ThumbsUpTask(RoomBaseNewActivity activity, int type, String targetUid, String targetName, int value1, int value2, int value3, int value4, RoomHonor honor, int flag) {
        this.activity = activity;
        this.type = type;
        this.targetUid = targetUid;
        this.targetName = targetName;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.honor = honor;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (type == 1) {
            // The arguments follow the same layout as FollowMessageTask: empty message text, an
            // empty string after the four ints and a fixed 0 at the end.
            activity.roomPanel.addChatMessage(MessageType.Thumbsup, this.targetUid, this.targetName, "", this.value1, this.value2, this.value3, this.value4, "", this.honor, this.flag, 0);
        }
        activity.roomPanel.addHeart();
    }
}
