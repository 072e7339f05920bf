// Stand-in for the NetEase NIM SDK's AVChatVideoCapturerFactory: makes the (device-less) camera capturer.
package com.netease.nimlib.sdk.avchat.video;

public class AVChatVideoCapturerFactory {
    public static AVChatCameraCapturer createCameraCapturer(boolean front) {
        return new AVChatCameraCapturer(front);
    }
}
