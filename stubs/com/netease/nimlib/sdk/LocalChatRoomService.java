// Stand-in for the NetEase NIM SDK's ChatRoomService: keeps entered rooms, their members and messages in the in-process store.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.LocalMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LocalChatRoomService implements ChatRoomService {
    /** Enters the room as the logged-in account (refused when none is), which becomes its first member. */
    @Override
    public InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String roomId = data.getRoomId();
        LocalIm.emit(LocalIm.ROOM_STATUS, new ChatRoomStatusChangeData(roomId, StatusCode.LOGINING));
        if (LocalIm.status != StatusCode.LOGINED) {
            synchronized (LocalIm.class) {
                LocalIm.enterErrorCodes.put(roomId, ResponseCode.RES_EXCEPTION);
            }
            LocalIm.emit(LocalIm.ROOM_STATUS, new ChatRoomStatusChangeData(roomId, StatusCode.UNLOGIN));
            return LocalFuture.failure(ResponseCode.RES_EXCEPTION);
        }
        ChatRoomMember self = new ChatRoomMember(LocalIm.account, data.getNick());
        synchronized (LocalIm.class) {
            LocalIm.enterErrorCodes.remove(roomId);
            LocalIm.Room room = new LocalIm.Room();
            room.members.add(self);
            LocalIm.rooms.put(roomId, room);
        }
        LocalIm.emit(LocalIm.ROOM_STATUS, new ChatRoomStatusChangeData(roomId, StatusCode.LOGINED));
        return LocalFuture.success(new EnterChatRoomResultData(roomId, self));
    }

    @Override
    public void exitChatRoom(String roomId) {
        synchronized (LocalIm.class) {
            LocalIm.rooms.remove(roomId);
        }
    }

    /** Stores the message with its room and hands it to the room observers; fails when the room isn't entered. */
    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        LocalMessage local = (LocalMessage) message;
        synchronized (LocalIm.class) {
            LocalIm.Room room = LocalIm.rooms.get(local.getSessionId());
            if (room == null) {
                local.setStatus(MsgStatusEnum.fail);
                return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
            }
            if (local.getAttachment() != null) {
                local.setAttachJson(local.getAttachment().toJson(false));
            }
            local.setStatus(MsgStatusEnum.success);
            room.messages.add(local);
        }
        // The sender's own message reaches the room's receive observers here, unlike the NetEase
        // NIM SDK, whose observeReceiveMessage reports messages that arrive from other accounts.
        LocalIm.emit(LocalIm.ROOM_RECEIVE, Collections.singletonList(local));
        return LocalFuture.success(null);
    }

    @Override
    public int getEnterErrorCode(String roomId) {
        synchronized (LocalIm.class) {
            Integer code = LocalIm.enterErrorCodes.get(roomId);
            return code != null ? code : 0;
        }
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, int limit) {
        synchronized (LocalIm.class) {
            LocalIm.Room room = LocalIm.rooms.get(roomId);
            if (room == null) {
                return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
            }
            // Only the entering account and senders added by LocalIm.receiveChatRoomMessage are
            // members here, unlike the NetEase NIM SDK, which fetches the room's members from its
            // server.
            return LocalFuture.success(new ArrayList<>(room.members.subList(0, Math.min(limit, room.members.size()))));
        }
    }

    @Override
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
        List<ChatRoomMessage> older = new ArrayList<>();
        synchronized (LocalIm.class) {
            LocalIm.Room room = LocalIm.rooms.get(roomId);
            if (room == null) {
                return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
            }
            for (LocalMessage m : room.messages) {
                if (startTime <= 0 || m.getTime() < startTime) {
                    older.add((ChatRoomMessage) LocalIm.readBack(m));
                }
            }
        }
        return LocalFuture.success(new ArrayList<>(older.subList(Math.max(0, older.size() - limit), older.size())));
    }
}
