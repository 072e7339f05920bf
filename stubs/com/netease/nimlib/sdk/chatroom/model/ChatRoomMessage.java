// Stand-in for the NetEase NIM SDK's ChatRoomMessage: a message sent in a chat room (session type ChatRoom).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
}
