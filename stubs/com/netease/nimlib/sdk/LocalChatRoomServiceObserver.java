// Stand-in for the NetEase NIM SDK's chat room observers: registers them with the in-process store.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

class LocalChatRoomServiceObserver implements ChatRoomServiceObserver {
    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        LocalIm.observe(LocalIm.ROOM_RECEIVE, observer, register);
    }

    @Override
    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        LocalIm.observe(LocalIm.ROOM_STATUS, observer, register);
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        LocalIm.observe(LocalIm.ROOM_KICK_OUT, observer, register);
    }
}
