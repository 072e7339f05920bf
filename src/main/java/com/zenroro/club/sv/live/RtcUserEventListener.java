/*
 * Handles conference user events from the RTC streaming library for the StartLiveFragment. Joins
 * are only logged. On a leave, the fragment stops the conference once the streaming manager
 * reports no participants, and then the leave is logged.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;

class RtcUserEventListener implements RTCUserEventListener {
    final StartLiveFragment holder;

    RtcUserEventListener(StartLiveFragment liveQiniuFragment) {
        this.holder = liveQiniuFragment;
    }

    @Override // com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener
    public void onUserJoinConference(String userId) {
        AppLogger.getInstance().log("StartLiveQiniuFragment", "onUserJoinConference: " + userId);
    }

    @Override // com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener
    public void onUserLeaveConference(String userId) {
        // The count is read after the leave, so the departure of the last participant, giving 0,
        // ends the conference.
        if (this.holder.streamingManager.getParticipantsCount() <= 0) {
            this.holder.stopConference();
        }
        AppLogger.getInstance().log("StartLiveQiniuFragment", "onUserLeaveConference: " + userId);
    }
}
