/*
 * Listens for users joining or leaving the RTC conference; each callback only writes the event and
 * the user id to the debug log under the love_club tag and changes nothing on the layout.
 */
package com.zenroro.club.sv.room.view.main;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;

class UserEventListener implements RTCUserEventListener {

    final RoomPlayerLayout layout;

    UserEventListener(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onUserJoinConference(String userId) {
        AppLogger.getInstance().debug("love_club", "onUserJoinConference: " + userId);
    }

    @Override
    public void onUserLeaveConference(String userId) {
        AppLogger.getInstance().debug("love_club", "onUserLeaveConference: " + userId);
    }
}
