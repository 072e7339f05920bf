/*
 * Reacts to the result of starting a conference on the host's streaming manager: a failure is only
 * logged, while success sets inConference and turns on audio-level and mixed-frame callbacks.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;

class ConferenceStartCallback implements RTCStartConferenceCallback {

    final StartLiveFragment host;

    ConferenceStartCallback(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public void onStartConferenceFailed(int errorCode) {
        AppLogger.getInstance().error("StartLiveQiniuFragment", "无法成功开启连麦，错误码：" + errorCode);
    }

    @Override
    public void onStartConferenceSuccess() {
        AppLogger.getInstance().debug("StartLiveQiniuFragment", "开始连麦 ... ");
        host.inConference = true;
        host.streamingManager.setAudioLevelMonitorEnabled(true);
        host.streamingManager.setMixedFrameCallbackEnabled(true);
        // If streaming was paused while the start was pending, the conference is ended again at
        // once.
        if (host.streamPaused) {
            host.stopConference();
        }
    }
}
