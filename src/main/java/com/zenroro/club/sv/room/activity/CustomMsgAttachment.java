/*
 * Attachment object for the custom chat room message that SendChatRoomMessageTask builds; toJson
 * ignores its boolean argument.
 */
package com.zenroro.club.sv.room.activity;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

class CustomMsgAttachment implements MsgAttachment {
    final SendChatRoomMessageTask owner;

    CustomMsgAttachment(SendChatRoomMessageTask owner) {
        this.owner = owner;
    }

    @Override
    public String toJson(boolean b) {
        return "";
    }
}
