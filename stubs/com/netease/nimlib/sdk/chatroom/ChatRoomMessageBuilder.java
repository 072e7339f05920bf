// Stand-in for the NetEase NIM SDK's ChatRoomMessageBuilder: makes messages from this account for a chat room.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.LocalMessage;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        LocalMessage message = new LocalMessage(null, roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.custom, LocalIm.account);
        message.setAttachment(attachment);
        return message;
    }
}
