/*
 * Forwards each batch of incoming chat-room messages unchanged to the controller's message
 * listener, if one is set.
 */
package com.zenroro.club.sv.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

class ChatRoomMessageObserver implements Observer<List<ChatRoomMessage>> {

    final ChatRoomController owner;

    ChatRoomMessageObserver(ChatRoomController chatRoomController) {
        this.owner = chatRoomController;
    }

    @Override
    public void onEvent(List<ChatRoomMessage> chatRoomMessages) {
        if (owner.messageListener != null)
            owner.messageListener.onChatRoomMessages(chatRoomMessages);
    }
}
