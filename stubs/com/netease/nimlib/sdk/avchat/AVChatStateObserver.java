// Stand-in for the NetEase NIM SDK's AVChatStateObserver: the call-state callbacks of the (device-less) call engine.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Map;
import java.util.Set;

public interface AVChatStateObserver {
    void onTakeSnapshotResult(String account, boolean success, String file);

    void onConnectionTypeChanged(int netType);

    void onAVRecordingCompletion(String account, String filePath);

    void onAudioRecordingCompletion(String filePath);

    void onLowStorageSpaceWarning(long availableSize);

    void onFirstVideoFrameAvailable(String account);

    void onVideoFpsReported(String account, int fps);

    void onAudioDeviceChanged(int device, Set<Integer> availables, boolean muteState);

    boolean onAudioFrameFilter(AVChatAudioFrame frame);

    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onLiveEvent(int event);

    void onLeaveChannel();

    void onUserJoined(String account);

    void onVideoFrameResolutionChanged(String account, int width, int height, int angle);

    void onReportSpeaker(Map<String, Integer> speakers, int totalVolume);

    void onDeviceEvent(int code, String desc);

    void onUserLeave(String account, int event);

    void onUnsubscribeVideoResult(String account, int code, int reason);

    void onAudioMixingEvent(int event);

    void onFirstVideoFrameRendered(String account);

    void onAudioEffectPreload(int effectId, int error);

    void onDisconnectServer(int reason);

    void onProtocolIncompatible(int status);

    void onSessionStats(AVChatSessionStats sessionStats);

    void onAudioRecordingStart(String filePath);

    void onUnpublishVideoResult(int code);

    void onCallEstablished();

    void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);

    void onUnsubscribeAudioResult(int code);

    void onRemotePublishVideo(String account, int[] clientTypes);

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);

    boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] frames, VideoFilterParameter parameter);

    void onPublishVideoResult(int code);

    void onAudioMixingProgressUpdated(long progress, long duration);

    void onSubscribeAudioResult(int code);

    void onSubscribeVideoResult(String account, int code, int clientType);

    void onRemoteUnpublishVideo(String account);

    void onAVRecordingStart(String filePath, String account);

    void onAudioEffectPlayEvent(int effectId, int event);
}
