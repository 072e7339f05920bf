// Stand-in for Qiniu PLDroid streaming's AVCodecType: the codec choices a streaming manager is built with.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC,
    HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC,
    HW_AUDIO_CODEC
}
