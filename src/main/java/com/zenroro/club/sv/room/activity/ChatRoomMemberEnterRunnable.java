/*
 * Runnable that adjusts the activity's online count for a chat-room member. In room type 1, a
 * member whose account matches the room master's id lowers userCount by one, and the new value is
 * pushed to roomPanel.
 */
package com.zenroro.club.sv.room.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

class ChatRoomMemberEnterRunnable implements Runnable {
    final RoomBaseNewActivity activity;
    final ChatRoomMember member;

    ChatRoomMemberEnterRunnable(RoomBaseNewActivity activity, ChatRoomMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void run() {
        // Empty or null accounts are skipped.
        if (!TextUtils.isEmpty(this.member.getAccount())) {
            if (this.activity.roomType == 1 && this.member.getAccount().equals(RoomSession.getInstance().getMasterId())) {
                this.activity.userCount--;
                this.activity.roomPanel.setOnlineCount(this.activity.userCount);
            }
        }
    }
}
