// Stand-in for Qiniu PLDroid rtcstreaming's RTCAudioLevelCallback.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCAudioLevelCallback {
    void onAudioLevelChanged(String userId, int level);
}
