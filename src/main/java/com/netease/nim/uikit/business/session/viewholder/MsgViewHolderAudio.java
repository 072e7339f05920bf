package com.netease.nim.uikit.business.session.viewholder;

/**
 * Voice message limits.
 */
public class MsgViewHolderAudio {

    /** Voice messages are at most this long; the bubble reaches its full width there. */
    public static final int MAX_AUDIO_TIME_SECOND = 60;
}
