/*
 * Treats message 1 on the given looper as a reconnect attempt: paused or stopped streams are
 * skipped, an offline network calls scheduleReconnect again, and otherwise streaming restarts.
 */
package com.zenroro.club.sv.live;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetworkUtils;

class ReconnectHandler extends Handler {

    final StartLiveFragment host;

    ReconnectHandler(StartLiveFragment host, Looper looper) {
        super(looper);
        this.host = host;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (host.streamPaused || !host.streaming) {
                return;
            } else if (!NetworkUtils.isNetworkAvailable(host.activityRef.get())) {
                host.scheduleReconnect();
                return;
            }
            AppLogger.getInstance().debug("StartLiveQiniuFragment", "do reconnecting ...");
            // StreamStateListener compares this counter with 3 on IO errors, and resets it to 0
            // once streaming succeeds.
            host.retryCount++;
            host.streamingManager.startStreaming();
        }
    }
}
