/*
 * Adds a Follow chat message to the room panel from values captured at construction. The four
 * ints, the honor and the flag are passed through unchanged and in their order.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.live.manager.MessageType;

class FollowMessageTask implements Runnable {
    final RoomBaseNewActivity activity;
    final String targetUid;
    final String targetName;
    final int value1;
    final int value2;
    final int value3;
    final int value4;
    final RoomHonor honor;
    final int flag;

    FollowMessageTask(RoomBaseNewActivity activity, String targetUid, String targetName, int value1, int value2, int value3, int value4, RoomHonor honor, int flag) {
        this.activity = activity;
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
        // The message text and the string after the four ints are empty strings, and the last
        // argument is fixed at 0.
        activity.roomPanel.addChatMessage(MessageType.Follow, targetUid, targetName, "", value1, value2, value3, value4, "", honor, flag, 0);
    }
}
