/*
 * Passes each stream status report from the streaming library to a new BitrateCheckTask run on the
 * fragment's activity UI thread. That task does all the bitrate checking.
 */
package com.zenroro.club.sv.live;


import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;

class StreamStatusListener implements StreamStatusCallback {
    final StartLiveFragment holder;

    StreamStatusListener(StartLiveFragment liveQiniuFragment) {
        this.holder = liveQiniuFragment;
    }

    @Override // com.qiniu.pili.droid.streaming.StreamStatusCallback
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        // All updates to the fragment's bitrate counters happen through tasks posted here, so they
        // run only on the UI thread.
        this.holder.activityRef.get().runOnUiThread(new BitrateCheckTask(this, streamStatus));
    }
}
