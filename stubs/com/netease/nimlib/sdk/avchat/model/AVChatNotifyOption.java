// Stand-in for the NetEase NIM SDK's AVChatNotifyOption: what a call carries to the callee.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    public String extendMessage;
    public boolean forceKeepCalling = true;
    public String pushSound;
}
