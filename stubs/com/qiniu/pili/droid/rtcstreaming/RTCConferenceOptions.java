// Stand-in for Qiniu PLDroid rtcstreaming's RTCConferenceOptions: holds the conference encoding settings.
package com.qiniu.pili.droid.rtcstreaming;

public class RTCConferenceOptions {

    public enum VIDEO_ENCODING_SIZE_RATIO {
        RATIO_4_3,
        RATIO_16_9
    }

    public enum VIDEO_ENCODING_ORIENTATION {
        LAND,
        PORT
    }

    /** Encoding heights by size level; the width follows from the ratio. */
    private static final int[] LEVEL_HEIGHTS = {240, 288, 320, 352, 360, 368, 400, 432, 480, 544, 576, 640, 720, 1088};

    private VIDEO_ENCODING_SIZE_RATIO sizeRatio = VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9;
    private VIDEO_ENCODING_ORIENTATION orientation = VIDEO_ENCODING_ORIENTATION.LAND;
    private int sizeLevel = 8;
    private int minBitrate;
    private int maxBitrate;
    private int fps = 20;
    private boolean hwCodecEnabled;
    private int statsInterval;

    public RTCConferenceOptions setVideoEncodingSizeRatio(VIDEO_ENCODING_SIZE_RATIO ratio) {
        sizeRatio = ratio;
        return this;
    }

    public RTCConferenceOptions setVideoEncodingSizeLevel(int level) {
        sizeLevel = Math.max(0, Math.min(LEVEL_HEIGHTS.length - 1, level));
        return this;
    }

    /**
     * The bitrate, fps, hardware-codec and stats-interval values are only stored here, and nothing
     * reads them. The Qiniu library applies these settings to its encoder and stream statistics.
     */
    public RTCConferenceOptions setVideoBitrateRange(int min, int max) {
        minBitrate = min;
        maxBitrate = max;
        return this;
    }

    public RTCConferenceOptions setVideoEncodingFps(int fps) {
        this.fps = fps;
        return this;
    }

    public RTCConferenceOptions setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
        return this;
    }

    public RTCConferenceOptions setStreamStatsInterval(int intervalMs) {
        statsInterval = intervalMs;
        return this;
    }

    public RTCConferenceOptions setVideoEncodingOrientation(VIDEO_ENCODING_ORIENTATION orientation) {
        this.orientation = orientation;
        return this;
    }

    private int shortSide() {
        return LEVEL_HEIGHTS[sizeLevel];
    }

    private int longSide() {
        int h = shortSide();
        int w = sizeRatio == VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9 ? h * 16 / 9 : h * 4 / 3;
        return (w + 15) / 16 * 16;
    }

    /** The encoded size is given as in landscape (width the long side), whatever the orientation. */
    public int getVideoEncodingWidth() {
        return longSide();
    }

    public int getVideoEncodingHeight() {
        return shortSide();
    }
}
