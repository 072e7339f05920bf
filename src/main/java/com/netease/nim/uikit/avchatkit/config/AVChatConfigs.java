package com.netease.nim.uikit.avchatkit.config;

import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

/**
 * The call settings handed to AVChatManager.setParameters: video frames go through the beauty
 * filter, and the server records the call's video and/or audio when the call check asks for it.
 */
public class AVChatConfigs {

    static final String KEY_SERVER_VIDEO_RECORD = "server_video_record";
    static final String KEY_SERVER_AUDIO_RECORD = "server_audio_record";
    static final String KEY_SERVER_RECORD_MODE = "server_record_mode";

    private final boolean recordVideo;
    private final boolean recordAudio;
    private final int recordMode;

    /** No server recording. */
    public AVChatConfigs() {
        this(false, false, 0);
    }

    public AVChatConfigs(boolean recordVideo, boolean recordAudio, int recordMode) {
        this.recordVideo = recordVideo;
        this.recordAudio = recordAudio;
        this.recordMode = recordMode;
    }

    public AVChatParameters getAvChatParameters() {
        AVChatParameters parameters = new AVChatParameters();
        parameters.set(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        parameters.set(KEY_SERVER_VIDEO_RECORD, recordVideo);
        parameters.set(KEY_SERVER_AUDIO_RECORD, recordAudio);
        parameters.set(KEY_SERVER_RECORD_MODE, recordMode);
        return parameters;
    }
}
