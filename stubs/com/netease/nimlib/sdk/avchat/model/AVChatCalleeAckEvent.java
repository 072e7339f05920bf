// Stand-in for the NetEase NIM SDK's AVChatCalleeAckEvent: the callee agreed to, rejected or was busy for a call.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatCalleeAckEvent extends AVChatCommonEvent {
    private final AVChatEventType event;

    public AVChatCalleeAckEvent(long chatId, String account, AVChatEventType event) {
        super(chatId, account, System.currentTimeMillis());
        this.event = event;
    }

    public AVChatEventType getEvent() {
        return event;
    }
}
