// Stand-in for the NetEase NIM SDK's AVChatNetworkStats: network statistics of a call (no call media runs here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
