// Stand-in for the NetEase NIM SDK's AVChatVideoFrame: a camera frame handed to the frame filter (none is captured here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
}
