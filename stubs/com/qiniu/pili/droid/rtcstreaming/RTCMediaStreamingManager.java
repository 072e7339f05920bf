// Stand-in for Qiniu PLDroid rtcstreaming's RTCMediaStreamingManager: keeps the capture, streaming and conference state and reports it to the registered listeners on the main thread; it opens no camera or microphone and sends no stream.
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

import java.util.ArrayList;
import java.util.List;

public class RTCMediaStreamingManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GLSurfaceView preview;
    private final List<RTCVideoWindow> remoteWindows = new ArrayList<>();

    private RTCConferenceStateChangedListener conferenceStateListener;
    private RTCRemoteWindowEventListener remoteWindowEventListener;
    private RTCUserEventListener userEventListener;
    private RTCAudioLevelCallback audioLevelCallback;
    private RTCStreamStatsCallback streamStatsCallback;
    private StreamStatusCallback streamStatusCallback;
    private StreamingStateChangedListener streamingStateListener;
    private StreamingSessionListener streamingSessionListener;
    private SurfaceTextureCallback surfaceTextureCallback;
    private StreamingPreviewCallback previewCallback;
    private RTCConferenceOptions conferenceOptions;
    private StreamingProfile profile;

    private boolean prepared;
    private boolean capturing;
    private boolean surfaceCreated;
    private boolean streaming;
    private boolean inConference;
    private boolean pictureStreaming;
    private boolean destroyed;

    public RTCMediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
        this.preview = preview;
    }

    public RTCMediaStreamingManager(Context context, AVCodecType codecType) {
        this(context, null, codecType);
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting micSetting,
            StreamingProfile profile) {
        this.profile = profile;
        prepared = !destroyed;
        return prepared;
    }

    public boolean prepare(MicrophoneStreamingSetting micSetting) {
        return prepare(null, micSetting, null);
    }

    /** Reports PREPARING, then (with a camera preview) the surface creation, then READY to both state listeners. */
    public boolean startCapture() {
        if (!prepared || capturing) {
            return capturing;
        }
        capturing = true;
        handler.post(() -> {
            if (!capturing) {
                return;
            }
            streamingState(StreamingState.PREPARING);
            if (preview != null && surfaceTextureCallback != null && !surfaceCreated) {
                surfaceCreated = true;
                surfaceTextureCallback.onSurfaceCreated();
                surfaceTextureCallback.onSurfaceChanged(preview.getWidth(), preview.getHeight());
            }
            streamingState(StreamingState.READY);
            if (conferenceStateListener != null) {
                conferenceStateListener.onConferenceStateChanged(RTCConferenceState.READY, 0);
            }
        });
        return true;
    }

    /** Ends the capture; the surface callback hears of the surface going at once, as the preview's GL thread stops. */
    public void stopCapture() {
        capturing = false;
        if (surfaceCreated) {
            surfaceCreated = false;
            if (surfaceTextureCallback != null) {
                surfaceTextureCallback.onSurfaceDestroyed();
            }
        }
    }

    /** Needs a prepared manager and a publish url; reports CONNECTING then STREAMING. */
    public boolean startStreaming() {
        if (!prepared || profile == null || profile.getPublishUrl() == null) {
            return false;
        }
        streaming = true;
        handler.post(() -> {
            if (!streaming) {
                return;
            }
            streamingState(StreamingState.CONNECTING);
            streamingState(StreamingState.STREAMING);
        });
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        handler.post(() -> streamingState(StreamingState.SHUTDOWN));
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    /**
     * Flips a flag only and no picture is ever sent, where the SDK streams the configured picture
     * in place of the camera.
     */
    public boolean togglePictureStreaming() {
        if (!prepared) {
            return false;
        }
        pictureStreaming = !pictureStreaming;
        return true;
    }

    /**
     * Only reports whether capture is on and the device has a camera at that facing's index;
     * nothing is switched, while the SDK moves capture to the named camera.
     */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        return capturing && CameraStreamingSetting.hasCameraFacing(facingId);
    }

    /**
     * Mirrors nothing and only reports whether prepare succeeded; the SDK flips the encoded
     * picture.
     */
    public boolean setEncodingMirror(boolean mirror) {
        return prepared;
    }

    /** Joins the room: success, then the audio (and, with a camera, video) publish states. Nobody else joins. */
    public boolean startConference(String userId, String roomName, String roomToken, RTCStartConferenceCallback callback) {
        if (!prepared || inConference) {
            handler.post(() -> callback.onStartConferenceFailed(-1));
            return false;
        }
        inConference = true;
        handler.post(() -> {
            if (!inConference) {
                return;
            }
            callback.onStartConferenceSuccess();
            if (conferenceStateListener != null) {
                conferenceStateListener.onConferenceStateChanged(RTCConferenceState.AUDIO_PUBLISH_SUCCESS, 0);
                if (preview != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.VIDEO_PUBLISH_SUCCESS, 0);
                }
            }
        });
        return true;
    }

    public boolean stopConference() {
        boolean was = inConference;
        inConference = false;
        return was;
    }

    /**
     * Fixed at 0 because no remote user ever joins here; the SDK gives the number of participants
     * in the room.
     */
    public int getParticipantsCount() {
        return 0;
    }

    public boolean unsubscribeVideoStream(String userId) {
        return inConference;
    }

    public void addRemoteWindow(RTCVideoWindow window) {
        remoteWindows.add(window);
    }

    /**
     * Silences nothing and only reports whether prepare succeeded, where the SDK mutes the given
     * audio source; unMute below is alike.
     */
    public boolean mute(RTCAudioSource source) {
        return prepared;
    }

    public boolean unMute(RTCAudioSource source) {
        return prepared;
    }

    public boolean startPlayback() {
        return prepared;
    }

    /**
     * Empty, like the audio level, mixed frame and debug logging switches below, so none of them
     * changes anything here.
     */
    public void stopPlayback() {
    }

    public void setAudioLevelMonitorEnabled(boolean enabled) {
    }

    public void setMixedFrameCallbackEnabled(boolean enabled) {
    }

    public void setDebugLoggingEnabled(boolean enabled) {
    }

    public void destroy() {
        stopCapture();
        streaming = false;
        inConference = false;
        prepared = false;
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        remoteWindows.clear();
    }

    private void streamingState(StreamingState state) {
        if (streamingStateListener != null) {
            streamingStateListener.onStateChanged(state, null);
        }
    }

    public void setConferenceOptions(RTCConferenceOptions options) {
        conferenceOptions = options;
    }

    public void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        conferenceStateListener = listener;
    }

    public void setRemoteWindowEventListener(RTCRemoteWindowEventListener listener) {
        remoteWindowEventListener = listener;
    }

    public void setUserEventListener(RTCUserEventListener listener) {
        userEventListener = listener;
    }

    public void setAudioLevelCallback(RTCAudioLevelCallback callback) {
        audioLevelCallback = callback;
    }

    public void setRTCStreamStatsCallback(RTCStreamStatsCallback callback) {
        streamStatsCallback = callback;
    }

    /**
     * Stored but never called here, like the remote window, user event, audio level and stats
     * listeners; the SDK reports stream status repeatedly while streaming.
     */
    public void setStreamStatusCallback(StreamStatusCallback callback) {
        streamStatusCallback = callback;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        streamingStateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        streamingSessionListener = listener;
    }

    /**
     * Only the surface created, changed and destroyed calls are made; onDrawFrame never runs
     * because no camera frame is drawn, while the SDK calls it for each preview frame.
     */
    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        surfaceTextureCallback = callback;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        previewCallback = callback;
    }
}
