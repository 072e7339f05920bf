/*
 * Runnable that forwards one WheelSurfBao entry from the user info response to the room panel's
 * onWheelSurf; roomPanel is read when the task runs and skipped if null.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.chatroom.panel.RoomPanel;

class WheelSurfBaoTask implements Runnable {
    final RoomBaseNewActivity activity;
    final ChatRoomUserInfoResponse.WheelSurfBao bao;

    WheelSurfBaoTask(RoomBaseNewActivity activity, ChatRoomUserInfoResponse.WheelSurfBao bao) {
        this.activity = activity;
        this.bao = bao;
    }

    @Override
    public void run() {
        RoomPanel listener = activity.roomPanel;
        if (listener != null) {
            listener.onWheelSurf(bao);
        }
    }
}
