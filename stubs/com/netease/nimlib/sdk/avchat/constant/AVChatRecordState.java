// Stand-in for the NetEase NIM SDK's AVChatRecordState: how a call ended, as its record in the chat says.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected, Canceled
}
