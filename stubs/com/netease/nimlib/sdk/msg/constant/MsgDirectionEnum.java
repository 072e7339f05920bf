// Stand-in for the NetEase NIM SDK's MsgDirectionEnum: whether a stored message was sent or received.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
