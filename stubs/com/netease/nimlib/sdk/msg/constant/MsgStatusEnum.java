// Stand-in for the NetEase NIM SDK's MsgStatusEnum: the send/read status of a stored message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read
}
