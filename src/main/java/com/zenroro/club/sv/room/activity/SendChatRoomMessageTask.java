/*
 * Runnable that sends one like from the room, and only when roomType is 1. The path it takes is
 * chosen when it runs, from the activity's canLike flag.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.HashMap;
import java.util.Map;

class SendChatRoomMessageTask implements Runnable {
    final RoomBaseNewActivity activity;
    final String content;

    SendChatRoomMessageTask(RoomBaseNewActivity activity, String s) {
        this.activity = activity;
        this.content = s;
    }

    @Override
    public void run() {
        if (activity.roomType != 1) {
            return;
        }
        // canLike picks the like request path; otherwise a custom message carrying type 1
        // and realLike 0 is sent straight to the chat room.
        if (activity.canLike) {
            // This path passes the chat room id, while the custom-message path below addresses the
            // message by the room id; both ids are read from RoomSession at the moment of sending.
            activity.requestSendLike(content, RoomSession.getInstance().getChatRoomId());
        } else {
            CustomMsgAttachment attachment = new CustomMsgAttachment(this);
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(RoomSession.getInstance().getRoomId(), attachment);
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("realLike", 0);
            // The remote extension is set before sendMessage, so the type and realLike values go
            // out with the message.
            message.setRemoteExtension(map);
            NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
        }
    }
}
