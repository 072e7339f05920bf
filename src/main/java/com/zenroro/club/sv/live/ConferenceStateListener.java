/*
 * Maps conference state changes from the RTC streaming library onto the StartLiveFragment. READY
 * sets readyToStream. A failed audio or video publish, or the same user joining again elsewhere,
 * makes the host leave the room with a message for the user. Every other state is only logged, and
 * each case returns, so no case runs on into the next.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;

class ConferenceStateListener implements RTCConferenceStateChangedListener {

    final StartLiveFragment host;

    ConferenceStateListener(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public void onConferenceStateChanged(RTCConferenceState state, int extra) {
        switch (state) {
            case READY: {
                // Sets the same readyToStream flag that StreamStateListener sets on its own READY
                // and SHUTDOWN states.
                host.readyToStream = true;
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:ready");
                return;
            }
            case RECONNECTING: {
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:reconnecting");
                return;
            }
            case RECONNECTED: {
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:reconnected");
                return;
            }
            case RECONNECT_FAIL: {
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:reconnect_failed");
                return;
            }
            // Audio and video publish failures share one branch: the extra code is appended to the
            // log text, and the broadcast is ended with a network message.
            case VIDEO_PUBLISH_FAILED:
            case AUDIO_PUBLISH_FAILED: {
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:failed_to_publish_av_to_rtc" + extra);
                host.leaveRoom("你的网络较差，直播推流失败了，请重新开播");
                return;
            }
            case VIDEO_PUBLISH_SUCCESS: {
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:success_publish_video_to_rtc");
                return;
            }
            case AUDIO_PUBLISH_SUCCESS: {
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:success_publish_audio_to_rtc");
                return;
            }
            case USER_KICKOUT_BY_HOST: {
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:user_kickout_by_host");
                return;
            }
            // Camera and microphone failures are logged at error level here, but unlike in
            // StreamStateListener they do not make the host leave.
            case OPEN_CAMERA_FAIL: {
                AppLogger.getInstance().error("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:failed_open_camera");
                return;
            }
            case AUDIO_RECORDING_FAIL: {
                AppLogger.getInstance().error("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:failed_open_microphone");
                return;
            }
            // This is the last case, so having no return does not fall into another branch; the
            // broadcast ends because the user joined from elsewhere.
            case USER_JOINED_AGAIN: {
                AppLogger.getInstance().debug("StartLiveQiniuFragment", "mRTCStreamingStateChangedListener:user_join_other_where");
                host.leaveRoom("您在其他地方进行了连麦，请重新开播");
            }
        }
    }
}
