/*
 * Turns streaming state changes into host state. READY and SHUTDOWN set readyToStream, and
 * STREAMING resets the retry counter. A camera or microphone failure ends the broadcast, and an IO
 * error either schedules a reconnect or gives up. Other states are only logged. Together with
 * ReconnectHandler, which increments retryCount on each attempt, this forms a retry loop bounded
 * by that counter.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

/**
 * 推流/状态改变事件监听
 */
class StreamStateListener implements StreamingStateChangedListener {

    final StartLiveFragment host;

    StreamStateListener(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        switch (streamingState) {
            case PREPARING:
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "onStateChanged state:preparing");
                break;
            case READY:
                host.readyToStream = true;
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "onStateChanged state:ready");
                break;
            case CONNECTING:
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "onStateChanged state:connecting");
                break;
            case STREAMING:
                // Resetting the counter here means the limit of 3 applies to consecutive failed
                // attempts since the last successful connection.
                host.retryCount = 0;
                break;
            case SHUTDOWN:
                host.readyToStream = true;
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "onStateChanged state:shutdown");
                break;
            case UNKNOWN:
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "onStateChanged state:unknown");
                break;
            case SENDING_BUFFER_EMPTY:
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "onStateChanged state:sending buffer empty");
                break;
            case SENDING_BUFFER_FULL:
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "onStateChanged state:sending buffer full");
                break;
            case OPEN_CAMERA_FAIL:
                // The host leaves before the error is logged; both device failures end the
                // broadcast with a restart hint for the user.
                host.leaveRoom("摄像头开启失败，请重启APP，或者关闭其他占用摄像头的应用，重新开播");
                AppLogger.getInstance().error("StartLiveQiniuFragment", "onStateChanged state:open camera failed");
                break;
            case AUDIO_RECORDING_FAIL:
                host.leaveRoom("麦克风开启失败，请重启APP，或者关闭其他占用麦克风的应用，重新开播");
                AppLogger.getInstance().error("StartLiveQiniuFragment", "onStateChanged state:audio recording failed");
                break;
            case IOERROR:
                AppLogger.getInstance().error("StartLiveQiniuFragment", "onStateChanged state:io error");
                // Worked case: starting from 0, the first three IO errors each schedule a
                // reconnect, and ReconnectHandler raises the counter to 1, 2 and then 3. If none
                // of these attempts reaches STREAMING, the fourth IO error leaves the room.
                if (host.retryCount >= 3) {
                    host.leaveRoom("你的网络较差，直播推流失败了，请重新开播");
                } else
                    host.scheduleReconnect();
                break;
            case DISCONNECTED:
                AppLogger.getInstance().error("StartLiveQiniuFragment", "onStateChanged state:disconnected");
                break;
        }
    }
}
