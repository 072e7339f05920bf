/*
 * Handles the result of starting an RTC conference for a RoomPlayerLayout: a failure is only
 * logged with its error code, while success marks the layout's conference as active.
 */
package com.zenroro.club.sv.room.view.main;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;

class ConferenceStartCallback implements RTCStartConferenceCallback {

    final RoomPlayerLayout layout;

    ConferenceStartCallback(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onStartConferenceFailed(int i) {
        AppLogger.getInstance().error("love_club", "无法成功开启连麦，错误码：" + i);
    }

    @Override
    public void onStartConferenceSuccess() {
        AppLogger.getInstance().debug("love_club", "开始连麦");
        layout.conferenceActive = true;
        // A muted microphone takes precedence: stopConference is called right after the flag is
        // set.
        if(layout.micMuted){
            layout.stopConference();
        }
    }
}
