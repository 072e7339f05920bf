/*
 * Handles chat-room kick-out events for a ChatRoomController. When the live room is not floating,
 * the event goes to the controller's listener. When the room is floating and the room has become
 * invalid, it shows a toast and leaves the room through the controller's context; any other reason
 * while floating is only logged.
 */
package com.zenroro.club.sv.chatroom;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;

class ChatRoomKickOutObserver implements Observer<ChatRoomKickOutEvent> {


    final ChatRoomController owner;

    ChatRoomKickOutObserver(ChatRoomController chatRoomController) {
        owner = chatRoomController;
    }

    @Override
    public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        AppLogger.getInstance().debug("kickOutObserver:" + chatRoomKickOutEvent.getReason() + ",context:" + owner.contextRef);
        if (!RoomSession.getInstance().isFloating()) {
            // A missing listener drops the event silently.
            if (owner.listener != null)
                owner.listener.onKickOut(chatRoomKickOutEvent);
        } else if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID
                && owner.contextRef != null) {
                CommonUtils.showToast(owner.contextRef.get(), "直播已结束");
                RoomSession.getInstance().leaveRoom(owner.contextRef.get());

        }
    }
}
