/*
 * Checks one stream status report on the UI thread and turns repeated low total bitrate into a
 * seat state on the StartLiveFragment's live listener. Its counters are the fragment's retryCount
 * and lastEventTime fields, so they carry over from one task to the next. Each time three low
 * reports arrive in a row, it picks a state from how long they took. It then reposts or cancels
 * the fragment's scheduledTask on the fragment's handler.
 */
package com.zenroro.club.sv.live;

import com.qiniu.pili.droid.streaming.StreamingProfile;

class BitrateCheckTask implements Runnable {
    final StreamStatusListener listener;
    final StreamingProfile.StreamStatus status;

    BitrateCheckTask(StreamStatusListener streamStatusListener, StreamingProfile.StreamStatus streamStatus) {
        this.listener = streamStatusListener;
        this.status = streamStatus;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str = "bitrate: " + (this.status.totalAVBitrate / 1024) + " kbps\naudio: " + this.status.audioFps + " fps\nvideo: " + this.status.videoFps + " fps";
        // No counting or resetting happens while the fragment is streaming a picture.
        if (this.listener.holder.pictureStreaming) {
            return;
        }
        // Integer division by 1024 gives kbps. For example, 255,000 bps gives 249, which counts as
        // low.
        if (this.status.totalAVBitrate / 1024 < 250) {
            this.listener.holder.retryCount++;
            // The first low report in a run starts the timing window.
            if (this.listener.holder.retryCount == 1) {
                this.listener.holder.lastEventTime = System.currentTimeMillis();
            }
            // From the window start, three low reports within 5000 ms give state 1, and within
            // 20000 ms give state 2. Slower runs give state 0 and cancel scheduledTask. For
            // example, reports at 0, 2 and 4 s give 4000 ms, so state 1.
            if (this.listener.holder.retryCount >= 3) {
                if (System.currentTimeMillis() - this.listener.holder.lastEventTime <= 5000) {
                    if (this.listener.holder.liveListener != null) {
                        this.listener.holder.liveListener.setSeatState(1);
                        // Removing scheduledTask before posting leaves only one pending copy, due
                        // 6 s after the latest trigger.
                        this.listener.holder.handler.removeCallbacks(this.listener.holder.scheduledTask);
                        this.listener.holder.handler.postDelayed(this.listener.holder.scheduledTask, 6000L);
                    }
                } else if (System.currentTimeMillis() - this.listener.holder.lastEventTime <= 20000) {
                    if (this.listener.holder.liveListener != null) {
                        this.listener.holder.liveListener.setSeatState(2);
                        this.listener.holder.handler.removeCallbacks(this.listener.holder.scheduledTask);
                        this.listener.holder.handler.postDelayed(this.listener.holder.scheduledTask, 6000L);
                    }
                } else if (this.listener.holder.liveListener != null) {
                    this.listener.holder.liveListener.setSeatState(0);
                    this.listener.holder.handler.removeCallbacks(this.listener.holder.scheduledTask);
                }
                // The window restarts now with a count of 1, so two more low reports trigger the
                // next evaluation.
                this.listener.holder.lastEventTime = System.currentTimeMillis();
                this.listener.holder.retryCount = 1;
                return;
            }
            return;
        }
        // Any report at or above 250 kbps ends the run and clears both counters.
        this.listener.holder.lastEventTime = 0L;
        this.listener.holder.retryCount = 0;
    }
}
