/*
 * Passes chat-room online-status changes to the controller's listener. It only does so for the
 * room RoomSession currently holds and when the room is not floating.
 */
package com.zenroro.club.sv.chatroom;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

class ChatRoomStatusObserver implements Observer<ChatRoomStatusChangeData> {


    final ChatRoomController owner;

    ChatRoomStatusObserver(ChatRoomController chatRoomController) {
        this.owner = chatRoomController;
    }

    @Override
    public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
        // Events for any other room id are ignored.
        if (chatRoomStatusChangeData.roomId.equals(RoomSession.getInstance().getRoomId())) {
            AppLogger.getInstance().debug("chat room online status changed to " + chatRoomStatusChangeData.status.name());
            // While floating, the change is logged but not forwarded.
            if (RoomSession.getInstance().isFloating())
                return;

            if (owner.listener != null)
                owner.listener.onStatusChanged(chatRoomStatusChangeData);

        }
    }
}
