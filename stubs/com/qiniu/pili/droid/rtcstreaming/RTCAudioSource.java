// Stand-in for Qiniu PLDroid rtcstreaming's RTCAudioSource.
package com.qiniu.pili.droid.rtcstreaming;

public enum RTCAudioSource {
    MIC
}
