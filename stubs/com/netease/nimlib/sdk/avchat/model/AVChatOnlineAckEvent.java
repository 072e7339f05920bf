// Stand-in for the NetEase NIM SDK's AVChatOnlineAckEvent: another client of this account answered a call.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatOnlineAckEvent {
    private final byte clientType;
    private final AVChatEventType event;

    public AVChatOnlineAckEvent(byte clientType, AVChatEventType event) {
        this.clientType = clientType;
        this.event = event;
    }

    public byte getClientType() {
        return clientType;
    }

    public AVChatEventType getEvent() {
        return event;
    }
}
