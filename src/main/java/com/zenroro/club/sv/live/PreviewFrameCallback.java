/*
 * Passes each camera preview frame to the host's beauty control unless streaming is paused;
 * because || short-circuits, a paused stream returns true without the frame being processed.
 */
package com.zenroro.club.sv.live;

import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;

/**
 * 推流预览帧回调
 */
class PreviewFrameCallback implements StreamingPreviewCallback {

    final StartLiveFragment host;

    PreviewFrameCallback(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotatedDegrees, int fmt,
            long timeStamp) {
        return host.streamPaused || host.beautyControl.onPreviewFrame(data, width, height, rotatedDegrees, fmt, timeStamp);
    }
}
