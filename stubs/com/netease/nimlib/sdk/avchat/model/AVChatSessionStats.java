// Stand-in for the NetEase NIM SDK's AVChatSessionStats: call statistics (no call media runs here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
