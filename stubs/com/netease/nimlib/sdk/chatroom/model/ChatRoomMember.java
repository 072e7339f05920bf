// Stand-in for the NetEase NIM SDK's ChatRoomMember: an account that is in a chat room of the in-process store.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMember {
    private final String roomId;
    private final String account;
    private final String nick;
    private final String avatar;

    public ChatRoomMember(String roomId, String account, String nick, String avatar) {
        this.roomId = roomId;
        this.account = account;
        this.nick = nick;
        this.avatar = avatar;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
