// Stand-in for the NetEase NIM SDK's AVChatCommonEvent: a call event from the other account (its hang-up).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCommonEvent {
    private final long chatId;
    private final String account;
    private final long timeTag;

    public AVChatCommonEvent(long chatId, String account, long timeTag) {
        this.chatId = chatId;
        this.account = account;
        this.timeTag = timeTag;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
