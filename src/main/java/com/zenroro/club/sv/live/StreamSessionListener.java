/*
 * Answers the streaming library's session callbacks for the host: it chooses the preview size and
 * frame rate, leaves audio failures unhandled, and restarts streaming when a restart is requested.
 */
package com.zenroro.club.sv.live;

import android.hardware.Camera;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;

import java.util.List;

class StreamSessionListener implements StreamingSessionListener {

    final StartLiveFragment host;

    StreamSessionListener(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Returns the first size, in list order, that is at least 320 pixels high, or null when
        // none is.
        for (Camera.Size size : list) {
            if (size.height >= 320) {
                return size;
            }
        }
        return null;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        // Returning false reports the audio failure as not handled here.
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        AppLogger.getInstance().debug("StartLiveQiniuFragment", "onRestartStreamingHandled, reconnect ...");
        return host.streamingManager.startStreaming();
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> fpsList) {
        // Asks for the first range whose maximum is 30 fps, or the default when none offers it.
        for (int i = 0; i < fpsList.size(); i++) {
            // Camera fps ranges are given in thousandths of a frame per second, so 30000 means 30
            // fps.
            if (fpsList.get(i)[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] == 30000) {
                return i;
            }
        }
        return -1;
    }
}
