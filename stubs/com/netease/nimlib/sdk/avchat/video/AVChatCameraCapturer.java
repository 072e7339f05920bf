// Stand-in for the NetEase NIM SDK's AVChatCameraCapturer: the camera of a call, front or back (no camera is opened).
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {
    private boolean front;

    AVChatCameraCapturer(boolean front) {
        this.front = front;
    }

    /** Turns to the other camera; answers 0 for done. */
    public int switchCamera() {
        front = !front;
        return 0;
    }
}
