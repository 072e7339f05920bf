/*
 * Implements each AVChatStateObserver callback as a no-op, so a subclass overrides only the events
 * it handles; CallStateForwarder extends it. Void callbacks do nothing, and the three frame-filter
 * callbacks return false.
 */
package com.zenroro.club.sv.msg.avchat.receiver;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Map;
import java.util.Set;

/**
 * 音视频、实时音频状态观察者
 */

public class DefaultAVChatStateObserver implements AVChatStateObserver {
    /**
     * CallStateForwarder overrides this to hand the result to the owner's snapshot listener once.
     */
    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onAudioDeviceChanged(int device, Set<Integer> availables, boolean muteState) {

    }

    /**
     * CallStateForwarder leaves the audio filter alone, so audio frames keep this false result.
     */
    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    /**
     * CallStateForwarder overrides this, onCallEstablished, onUserJoined and onUserLeave to pass
     * each event to the call listener.
     */
    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {

    }

    @Override
    public void onLiveEvent(int event) {

    }

    /**
     * Leaving a channel stays a no-op in CallStateForwarder, so no listener hears of it.
     */
    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(String account) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int angle) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int totalVolume) {

    }

    /**
     * CallStateForwarder overrides this to pause drawing and switch the camera index by code.
     */
    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onUserLeave(String account, int event) {

    }

    @Override
    public void onUnsubscribeVideoResult(String account, int code, int reason) {

    }

    @Override
    public void onAudioMixingEvent(int event) {

    }

    @Override
    public void onFirstVideoFrameRendered(String account) {

    }

    @Override
    public void onAudioEffectPreload(int effectId, int error) {

    }

    /**
     * Not forwarded by CallStateForwarder; the call listener has no matching method.
     */
    @Override
    public void onDisconnectServer(int reason) {

    }

    @Override
    public void onProtocolIncompatible(int status) {
    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {

    }

    @Override
    public void onAudioRecordingStart(String filePath) {

    }

    @Override
    public void onUnpublishVideoResult(int code) {
    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {

    }

    @Override
    public void onUnsubscribeAudioResult(int code) {

    }

    @Override
    public void onRemotePublishVideo(String account, int[] clientTypes) {
    }

    /**
     * CallStateForwarder overrides this AVChatVideoFrame overload and returns true instead.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }

    /**
     * CallStateForwarder does not override this VideoFrame overload, so it keeps returning false.
     */
    @Override
    public boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] frames, VideoFilterParameter parameter) {
        return false;
    }

    @Override
    public void onPublishVideoResult(int code) {
    }

    @Override
    public void onAudioMixingProgressUpdated(long progress, long duration) {

    }

    @Override
    public void onSubscribeAudioResult(int code) {

    }

    @Override
    public void onSubscribeVideoResult(String account, int code, int clientType) {

    }

    @Override
    public void onRemoteUnpublishVideo(String account) {
    }

    @Override
    public void onAVRecordingStart(String filePath, String account) {

    }

    @Override
    public void onAudioEffectPlayEvent(int effectId, int event) {

    }
}
