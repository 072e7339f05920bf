/*
 * Logs every audio level change from the RTC streaming library with the user id and level, under
 * the same log tag the other StartLiveFragment listeners use; the stored fragment plays no part.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioLevelCallback;

class AudioLevelListener implements RTCAudioLevelCallback {
    final StartLiveFragment holder;

    AudioLevelListener(StartLiveFragment liveQiniuFragment) {
        this.holder = liveQiniuFragment;
    }

    @Override // com.qiniu.pili.droid.rtcstreaming.RTCAudioLevelCallback
    public void onAudioLevelChanged(String userId, int level) {
        AppLogger.getInstance().log("StartLiveQiniuFragment", "onAudioLevelChanged: userId = " + userId + " level = " + level);
    }
}
