/*
 * Receives RTC stream statistics for each user and stats type and discards them, because the
 * callback body is empty.
 */
package com.zenroro.club.sv.live;

import com.qiniu.pili.droid.rtcstreaming.RTCStreamStatsCallback;

class StreamStatsListener implements RTCStreamStatsCallback {
    final StartLiveFragment holder;

    StreamStatsListener(StartLiveFragment liveQiniuFragment) {
        this.holder = liveQiniuFragment;
    }

    @Override // com.qiniu.pili.droid.rtcstreaming.RTCStreamStatsCallback
    public void onStreamStatsChanged(String userId, int statsType, int value) {
    }
}
