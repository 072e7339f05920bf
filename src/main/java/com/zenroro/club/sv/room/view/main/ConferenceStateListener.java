/*
 * Maps RTC conference state changes onto the room screen. Most states are only logged, three of
 * them finish the hosting activity through the layout's proxyListener, and a microphone recording
 * failure also shows a toast. The extra code is added to the log only for the audio publish
 * failure.
 */
package com.zenroro.club.sv.room.view.main;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;

class ConferenceStateListener implements RTCConferenceStateChangedListener {

    final RoomPlayerLayout layout;

    ConferenceStateListener(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onConferenceStateChanged(RTCConferenceState rtcConferenceState, int extra) {
        // Any state without a case here passes through the switch with no action and no log.
        switch (rtcConferenceState) {
            case READY:
                AppLogger.getInstance().log("mRTCStreamingStateChangedListener:ready");
                break;
            case AUDIO_PUBLISH_SUCCESS:
                AppLogger.getInstance().log("mRTCStreamingStateChangedListener:success_publish_audio_to_rtc");
                break;
            case AUDIO_PUBLISH_FAILED:
                AppLogger.getInstance().log("mRTCStreamingStateChangedListener:failed_to_publish_av_to_rtc"+extra);
                // A failed audio publish, a kick by the host and a repeat join of the same user
                // all close the activity; no reconnect state does, and RECONNECT_FAIL is only
                // logged.
                layout.proxyListener.getActivity().finish();
                break;
            case USER_KICKOUT_BY_HOST:
                AppLogger.getInstance().log("mRTCStreamingStateChangedListener:user_kickout_by_host");
                layout.proxyListener.getActivity().finish();
                break;
            case USER_JOINED_AGAIN:
                AppLogger.getInstance().log("mRTCStreamingStateChangedListener:user_join_other_where");
                layout.proxyListener.getActivity().finish();
                break;
            case RECONNECTING:
                AppLogger.getInstance().log("mRTCStreamingStateChangedListener:reconnecting");
                break;
            case RECONNECTED:
                AppLogger.getInstance().log("mRTCStreamingStateChangedListener:reconnected");
                break;
            case RECONNECT_FAIL:
                AppLogger.getInstance().log("mRTCStreamingStateChangedListener:reconnect_failed");
                break;
            case AUDIO_RECORDING_FAIL:
                // The toast is shown before logging, and the activity stays open after a
                // microphone failure.
                CommonUtils.showToastMessage("麦克风打开失败");
                AppLogger.getInstance().log("mRTCStreamingStateChangedListener:failed_open_microphone");
                break;
        }
    }
}
