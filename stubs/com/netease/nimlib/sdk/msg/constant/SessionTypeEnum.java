// Stand-in for the NetEase NIM SDK's SessionTypeEnum: the kind of session a message belongs to.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, ChatRoom
}
