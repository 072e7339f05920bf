package com.zenroro.club.sv.message.type;

/**
 * The states of a one-to-one call. Each state belongs to the video screen or to the audio
 * screen; INVALID shows neither.
 */
public enum CallState {
    INVALID(false, false),
    VIDEO(true, false),
    OUTGOING_VIDEO_CALLING(true, false),
    INCOMING_VIDEO_CALLING(true, false),
    OUTGOING_AUDIO_TO_VIDEO(true, false),
    VIDEO_CONNECTING(true, false),
    AUDIO(false, true),
    OUTGOING_AUDIO_CALLING(false, true),
    INCOMING_AUDIO_CALLING(false, true),
    INCOMING_AUDIO_TO_VIDEO(false, true),
    AUDIO_CONNECTING(false, true);

    private final boolean video;
    private final boolean audio;

    CallState(boolean video, boolean audio) {
        this.video = video;
        this.audio = audio;
    }

    /** Whether the video screen shows this state. */
    public static boolean isVideoMode(CallState state) {
        return state != null && state.video;
    }

    /** Whether the audio screen shows this state, so its views are needed. */
    public static boolean needsViews(CallState state) {
        return state != null && state.audio;
    }
}
