// Stand-in for the NetEase NIM SDK's AttachStatusEnum: the transfer state of a message's attachment.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
