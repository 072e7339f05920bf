// Stand-in for the NetEase NIM SDK's MsgTypeEnum: the kinds of message that the in-process store keeps.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, audio, video, location, file, avchat, notification, tip, custom
}
