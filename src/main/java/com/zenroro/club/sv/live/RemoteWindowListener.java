/*
 * Handles remote video window events from the RTC streaming library for the StartLiveFragment. It
 * logs the first frame, attach and detach events with the user id. On attach, it also drops that
 * user's video while the fragment streams a picture.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;

class RemoteWindowListener implements RTCRemoteWindowEventListener {
    final StartLiveFragment holder;

    RemoteWindowListener(StartLiveFragment liveQiniuFragment) {
        this.holder = liveQiniuFragment;
    }

    @Override // com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener
    public void onFirstRemoteFrameArrived(String userId) {
        AppLogger.getInstance().log("StartLiveQiniuFragment", "onFirstRemoteFrameArrived: " + userId);
    }

    @Override // com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener
    public void onRemoteWindowAttached(RTCVideoWindow window, String userId) {
        AppLogger.getInstance().log("StartLiveQiniuFragment", "onRemoteWindowAttached: " + userId);
        // In picture streaming mode, each remote user's video is unsubscribed as soon as its
        // window attaches, so no remote video is received then.
        if (this.holder.pictureStreaming) {
            this.holder.streamingManager.unsubscribeVideoStream(userId);
        }
    }

    @Override // com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener
    public void onRemoteWindowDetached(RTCVideoWindow window, String userId) {
        AppLogger.getInstance().log("StartLiveQiniuFragment", "onRemoteWindowDetached: " + userId);
    }
}
