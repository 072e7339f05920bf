// Stand-in for Qiniu PLDroid rtcstreaming's RTCVideoWindow: binds a remote user's stream to a view.
package com.qiniu.pili.droid.rtcstreaming;

public class RTCVideoWindow {
    private final RTCSurfaceView surfaceView;

    public RTCVideoWindow(RTCSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }
}
