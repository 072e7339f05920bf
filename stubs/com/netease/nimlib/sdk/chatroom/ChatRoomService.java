// Stand-in for the NetEase NIM SDK's ChatRoomService: enters and leaves chat rooms of the in-process store, sends and reads their messages and members.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.List;

public interface ChatRoomService {
    InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data);

    void exitChatRoom(String roomId);

    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** The code that the last failed enter of the room gave, 0 when none failed. */
    int getEnterErrorCode(String roomId);

    /** Up to limit members of an entered room, in the order they came in. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, int limit);

    /** Up to limit messages of an entered room sent before startTime (0: now), oldest first. */
    InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit);
}
