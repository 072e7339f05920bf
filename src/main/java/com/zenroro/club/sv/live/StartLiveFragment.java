/*
 * Hosts the broadcaster's camera preview and drives an RTC media streaming manager for both the
 * live push and co-host conferences. onViewCreated opens the beauty and settings stores and sizes
 * the preview. It then calls setupStreaming, which builds the camera, microphone, conference and
 * streaming profiles from the fragment arguments, prepares the manager and starts capture.
 * startLive and joinConference hand their start-up to background threads, while stopLive,
 * stopConference and leaveRoom tear the push and the conference down. onStop and onResume are
 * paired through handleStreamStop and handleStreamResume, which swap the stream to a still picture
 * and mute the mic while the fragment is stopped. Beauty-panel callbacks feed the face renderer
 * and save their values to the beauty store.
 */
package com.zenroro.club.sv.live;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.beauty.view.BeautyPopupWindow;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioLevelCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioSource;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCStreamStatsCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

public class StartLiveFragment extends Fragment implements BeautyPopupWindow.FilterListener {

    /**
     * Weak reference to the hosting activity, taken in onViewCreated and used as the context for
     * the stores, the streaming manager and the beauty renderer.
     */
    WeakReference<Activity> activityRef;
    private SpUtils beautyStore;
    private SpUtils settingsStore;
    String filterName;
    /**
     * Beauty levels held as fractions; a panel value of 40 is applied and stored as 0.4.
     */
    float beautyGrind, beautyWhite, beautyRed, beautyThinFace, beautyBigEye;
    int beautyFaceShape;
    private String roomName;
    private String publishUrl;
    private GLSurfaceView previewView;
    /**
     * Ordinal of the current camera facing, first set from chooseCameraFacing in setupStreaming
     * and then cycled by switchCamera.
     */
    int cameraId;
    private StreamingProfile streamingProfile;
    /**
     * True while the fragment is stopped; startStreamingInternal checks it, so a start that
     * completes after onStop is undone at once.
     */
    boolean streamPaused = false;
    boolean streaming = false;
    /**
     * Cleared by stopConference; joinConference and stopConference both return early based on this
     * flag.
     */
    boolean inConference = false;
    /**
     * Gate checked by startLive before it launches any thread.
     */
    boolean readyToStream = false;
    /**
     * True while the manager sends the placeholder picture instead of the camera; it changes only
     * when togglePictureStreaming succeeds, and it blocks camera switching.
     */
    boolean pictureStreaming = false;
    /**
     * Loaded from the settings store's ears_back key in onViewCreated and flipped by
     * toggleEarReturn.
     */
    private boolean earReturnOn = false;
    int videoMirrorMode = 0;
    /**
     * Created in setupStreaming, so the methods that use it depend on onViewCreated having run
     * first.
     */
    RTCMediaStreamingManager streamingManager;
    LiveRoomView liveListener;
    int retryCount;

    /**
     * Prefers the third facing, then the front one, and falls back to the back facing without
     * checking that it exists.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID chooseCameraFacing() {
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        }
        return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    long lastEventTime = 0L;
    Handler handler = new Handler();
    com.faceunity.beautycontrolview.FURenderer beautyControl;
    boolean beautyEnabled = false;

    /**
     * Reads the saved beauty levels with 0.25 defaults, face shape 1 and filter "origin"; these
     * keys are the ones that onFaceParamChanged, onShapeSelected and onFilterSelected write.
     */
    private void loadBeautyParams() {
        beautyGrind = (Float) beautyStore.get("beauty_grind", 0.25f);//磨皮
        beautyWhite = (Float) beautyStore.get("beauty_white", 0.25f);//美白
        beautyRed = (Float) beautyStore.get("beauty_red", 0.25f);//红润
        beautyThinFace = (Float) beautyStore.get("beauty_thin_face", 0.25f);//瘦脸
        beautyBigEye = (Float) beautyStore.get("beauty_big_eye", 0.25f);//大眼
        beautyFaceShape = (Integer) beautyStore.get("beauty_face_shape", 1);//脸型
        filterName = (String) beautyStore.get("beauty_filter_name", "origin");//滤镜
    }

    /**
     * Bound to the main looper, so the reconnect message is handled on the UI thread whatever
     * thread calls scheduleReconnect.
     */
    private Handler reconnectHandler = new ReconnectHandler(this, Looper.getMainLooper());

    final void scheduleReconnect() {
        AppLogger.getInstance().info("StartLiveQiniuFragment", "正在重连...");
        // Dropping pending messages first means a burst of calls yields a single reconnect
        // message, sent 500 ms after the last call.
        reconnectHandler.removeCallbacksAndMessages(null);
        reconnectHandler.sendMessageDelayed(reconnectHandler.obtainMessage(1), 500L);
    }

    /**
     * Returns false without contacting the manager when setRoomInfo has given no room name;
     * otherwise the outcome arrives later in ConferenceStartCallback, so true only means the
     * request was sent.
     */
    final boolean startConference() {
        if (this.roomName == null) {
            AppLogger.getInstance().error("无法获取房间信息 !");
            return false;
        }
        streamingManager.startConference("" + SessionState.getInstance().getSex(), "" + SessionState.getInstance().getSex(), this.roomName, new ConferenceStartCallback(this));
        return true;
    }

    /**
     * Needs a non-empty publish URL from setRoomInfo; an unparsable URL or a failed manager start
     * also returns false and leaves streaming unset.
     */
    final boolean startStreamingInternal() {
        if (TextUtils.isEmpty(publishUrl)) {
            AppLogger.getInstance().error("StartLiveQiniuFragment", "无法获取房间信息/推流地址 !");
            return false;
        }
        try {
            streamingProfile.setPublishUrl(publishUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            AppLogger.getInstance().error("StartLiveQiniuFragment", "无效的推流地址 !");
            return false;
        }
        // The profile is set on the manager again because the publish URL was just written into
        // it.
        streamingManager.setStreamingProfile(streamingProfile);
        boolean success = streamingManager.startStreaming();
        if (!success) {
            AppLogger.getInstance().error("StartLiveQiniuFragment", "无法成功开启直播 ！");
            return false;
        }
        AppLogger.getInstance().info("StartLiveQiniuFragment", "开始直播");
        streaming = true;

        // If onStop ran while the start was in progress, the push is stopped right away so nothing
        // is sent while the fragment is hidden.
        if (streamPaused) {
            stopLive();
        }

        return true;
    }
    /**
     * Each listener wraps this fragment; setupStreaming registers the RTC and streaming listeners
     * with the manager before prepare.
     */
    private RTCConferenceStateChangedListener conferenceStateListener = new ConferenceStateListener(this);
    private RTCUserEventListener userEventListener = new RtcUserEventListener(this);
    private RTCRemoteWindowEventListener remoteWindowListener = new RemoteWindowListener(this);
    private RTCAudioLevelCallback audioLevelCallback = new AudioLevelListener(this);
    private RTCStreamStatsCallback streamStatsCallback = new StreamStatsListener(this);
    private StreamStatusCallback streamStatusCallback = new StreamStatusListener(this);
    private StreamingStateChangedListener streamingStateListener = new StreamStateListener(this);
    private StreamingSessionListener streamingSessionListener = new StreamSessionListener(this);
    Runnable scheduledTask = new ProgressUpdateRunnable(this);

    /**
     * Returns true without calling the manager when no conference is active, and returns true
     * after stopping one as well.
     */
    final boolean stopConference() {
        if (!inConference) {
            return true;
        }
        streamingManager.stopConference();
        inConference = false;
        AppLogger.getInstance().info("结束连麦");
        return true;
    }

    /**
     * Switches between the camera feed and the placeholder picture set in the streaming profile;
     * the local flag changes only when the manager reports success, so a failure keeps the flag
     * and the manager in step.
     */
    private void togglePictureStreaming() {
        boolean ret = streamingManager.togglePictureStreaming();
        if (!ret) {
            AppLogger.getInstance().error("toggle picture streaming failed!");
            return;
        }
        pictureStreaming = !pictureStreaming;
    }

    /**
     * Undoes handleStreamStop, but only when the push was paused while live; on the first resume
     * streamPaused is false, so the method only clears the flag.
     */
    public void handleStreamResume() {
        AppLogger.getInstance().info("StartLiveQiniuFragment", "onStreamResume");
        if (streamPaused && streaming) {
            setMicMuted(false);
            // The front camera's encoding mirror is turned off here and turned back on in
            // handleStreamStop.
            if (cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                streamingManager.setEncodingMirror(false);
            }
            togglePictureStreaming();
        }

        streamPaused = false;
    }

    /**
     * Called from onStop: marks the stream paused and lowers the placeholder picture rate to 10
     * fps. When live, it also mutes the mic and switches to the placeholder picture, so viewers
     * see the still image instead of the camera.
     */
    public void handleStreamStop() {
        AppLogger.getInstance().info("StartLiveQiniuFragment", "onStreamStop");
        streamPaused = true;
        streamingProfile.setPictureStreamingFps(10);
        if (streaming) {
            setMicMuted(true);
            if (cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                streamingManager.setEncodingMirror(true);
            }
            togglePictureStreaming();
        }
    }

    /**
     * Does nothing while the placeholder picture is streaming.
     */
    public void switchCamera() {
        if (pictureStreaming) {
            return;
        }
        // Cycles through camera indices, so with two cameras the value goes 0, 1, 0. Each index is
        // matched to the facing with that ordinal, and any other index maps to the third facing.
        cameraId = (cameraId + 1) % CameraStreamingSetting.getNumberOfCameras();
        CameraStreamingSetting.CAMERA_FACING_ID facingId;
        if (cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        AppLogger.getInstance().info("StartLiveQiniuFragment", "switchCamera:" + facingId);
        boolean ret = streamingManager.switchCamera(facingId);
        if (ret) {
            // After a successful switch, the renderer release is queued onto the preview's GL
            // thread, where GL resources have to be handled.
            previewView.queueEvent(new RendererReleaseRunnable(this));
        }
    }

    /**
     * Returns true at once; the join runs on a new thread, so true does not mean the conference
     * was joined.
     */
    public boolean joinConference() {
        if (inConference) {
            return true;
        }
        AppLogger.getInstance().info("StartLiveQiniuFragment", "正在加入连麦 ... ");
        new Thread(new StartConferenceRunnable(this)).start();
        return true;
    }

    /**
     * Returns false only when the manager is not ready; otherwise the push starts on a background
     * thread, and true means it was launched, not that it succeeded.
     */
    public boolean startLive() {
        if (streaming) {
            return true;
        }
        if (!readyToStream) {
            return false;
        }
        AppLogger.getInstance().info("StartLiveQiniuFragment", "正在开启直播 ... ");
        new Thread(new StartStreamingRunnable(this)).start();
        return true;
    }

    /**
     * Stops the push only when one is running and clears the flag; returns true when nothing was
     * streaming and false after stopping.
     */
    public boolean stopLive() {
        if (!streaming) {
            return true;
        }
        streamingManager.stopStreaming();
        streaming = false;
        AppLogger.getInstance().info("StartLiveQiniuFragment", "停止直播");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_start_live_qiniu_view, container, false);
        return root;
    }

    @Override
    public void onDestroy() {
        AppLogger.getInstance().info("StartLiveQiniuFragment", "RoomStartLiveFragment--onDestroy");
        Handler h = handler;
        handler = null;
        super.onDestroy();

        // Release runs after super.onDestroy and stops capture before the manager is destroyed.
        releaseStreaming();
    }

    @Override
    public void onResume() {
        super.onResume();
        handleStreamResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        handleStreamStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is captured only once the view exists; the stores, the manager and the
        // renderer all read it through this reference.
        activityRef = new WeakReference<Activity>(getActivity());
        beautyStore = SpUtils.getInstance(activityRef.get(), "beauty_file");
        settingsStore = SpUtils.getInstance(activityRef.get(), "file_settings");
        earReturnOn = (Boolean) settingsStore.get("ears_back", false);
        loadBeautyParams();
        // The preview must be bound before setupStreaming, which passes it to the manager's
        // constructor.
        bindPreviewView(view);
        setupStreaming(getArguments());
    }

    /**
     * A failure in stopCapture is only logged, so destroy still runs.
     */
    public void releaseStreaming() {
        try {
            streamingManager.stopCapture();
        } catch (Exception e) {
            AppLogger.getInstance().info("StartLiveQiniuFragment", e);
        }
        streamingManager.destroy();
    }

    /**
     * Maps panel shape types 1 to 4 onto renderer indices 3, 0, 1 and 2, so type 2 gives 0; any
     * other type leaves the renderer alone but is still saved.
     */
    @Override
    public void onShapeSelected(int type) {
        switch (type) {
            case 1:
                beautyControl.onFaceShapeSelected(3);
                break;
            case 2:
                beautyControl.onFaceShapeSelected(0);
                break;
            case 3:
                beautyControl.onFaceShapeSelected(1);
                break;
            case 4:
                beautyControl.onFaceShapeSelected(2);
                break;
        }
        beautyStore.put("beauty_face_shape", type);
    }

    /**
     * Stops capture first, then the push and any conference; the message is shown only when it is
     * non-empty and a listener is set.
     */
    public void leaveRoom(String alertMsg) {
        streamingManager.stopCapture();
        stopLive();
        stopConference();

        if (!TextUtils.isEmpty(alertMsg) && liveListener != null) {
            liveListener.showSystemMessage(alertMsg);
        }
    }

    public boolean isConferencing() {
        return inConference;
    }

    public boolean isEarReturnOn() {
        return earReturnOn;
    }

    /**
     * Requires an active push: if ear return is on it stops playback, otherwise it starts
     * playback, and then it flips the flag so the next call does the opposite.
     */
    public void toggleEarReturn() {
        if (!streaming) {
            AppLogger.getInstance().error("StartLiveQiniuFragment", "请先开始直播！");
            return;
        }
        if (earReturnOn) {
            streamingManager.stopPlayback();
            AppLogger.getInstance().info("StartLiveQiniuFragment", "开启返听");
        } else {
            streamingManager.startPlayback();
            AppLogger.getInstance().error("StartLiveQiniuFragment", "关闭返听");
        }
        earReturnOn = !earReturnOn;
    }

    /**
     * Height is the default height plus 40 dp, and width keeps a 400:695 ratio with integer
     * division, so a 1000 px height gives a 575 px width.
     */
    private void bindPreviewView(View view) {
        previewView = (GLSurfaceView) view.findViewById(R.id.start_live_preview);
        ViewGroup.LayoutParams lp = previewView.getLayoutParams();
        lp.height = (int) (DefaultSizes.defaultHeight + ScreenUtil.dip2px(40f));
        lp.width = lp.height * 400 / 695;
    }

    /**
     * Empty arguments are ignored, so a call that carries only one value keeps the other one from
     * earlier.
     */
    public void setRoomInfo(String publishUrl, String roomName) {
        if (!TextUtils.isEmpty(publishUrl)) {
            this.publishUrl = publishUrl;
        }
        if (!TextUtils.isEmpty(roomName)) {
            this.roomName = roomName;
        }
    }

    /**
     * Stores the three values under the keys setupStreaming reads; when they are missing,
     * setupStreaming falls back to 0, 400 and 1000.
     */
    public static StartLiveFragment newInstance(int videoSize, int bitrateMin, int bitrateMax) {
        Bundle bundle = new Bundle();
        StartLiveFragment fragment = new StartLiveFragment();
        bundle.putInt("start_live_param_high_px", videoSize);
        bundle.putInt("start_live_param_bitrate_min", bitrateMin);
        bundle.putInt("start_live_param_bitrate_max", bitrateMax);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setMicMuted(boolean mute) {
        if (mute) {
            streamingManager.mute(RTCAudioSource.MIC);
        } else {
            streamingManager.unMute(RTCAudioSource.MIC);
        }
    }

    /**
     * Order matters: camera and mic settings and the manager are built first, listeners and
     * conference options are registered, and the streaming profile is filled in. Then prepare
     * runs, and capture starts only after the beauty renderer and surface callbacks are attached.
     */
    private void setupStreaming(Bundle args) {

        CameraStreamingSetting.CAMERA_FACING_ID cameraFacingId = chooseCameraFacing();
        this.cameraId = cameraFacingId.ordinal();
        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        cameraStreamingSetting.setCameraFacingId(cameraFacingId)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-picture")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setBuiltInFaceBeautyEnabled(false)
                .setPreviewAdaptToEncodingSize(false);
        MicrophoneStreamingSetting micStreamingSetting = new MicrophoneStreamingSetting();
        micStreamingSetting.setAECEnabled(true);
        streamingManager = new RTCMediaStreamingManager(activityRef.get(), previewView,
                AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC);
        streamingManager.setConferenceStateListener(conferenceStateListener);
        streamingManager.setRemoteWindowEventListener(remoteWindowListener);
        streamingManager.setUserEventListener(userEventListener);
        streamingManager.setDebugLoggingEnabled(false);
        streamingManager.setAudioLevelCallback(audioLevelCallback);

        RTCConferenceOptions rtcConferenceOptions = new RTCConferenceOptions();
        //根据直播需求设置连麦时编码视频宽高。
        rtcConferenceOptions.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
        // Defaults used when no arguments were set; the bitrates are multiplied by 1024 below, so
        // 400 becomes 409600.
        int videoSize = 0, bitrateMin = 400, bitrateMax = 1000;
        if (args != null) {
            videoSize = args.getInt("start_live_param_high_px", 0);
            bitrateMin = args.getInt("start_live_param_bitrate_min", 400);
            bitrateMax = args.getInt("start_live_param_bitrate_max", 1000);
        }
        // Size values 1 and 2 pick encoding size level 1; any other value, including the default
        // 0, picks level 12.
        if (videoSize == 1 || videoSize == 2) {
            rtcConferenceOptions.setVideoEncodingSizeLevel(1);
        } else {
            rtcConferenceOptions.setVideoEncodingSizeLevel(12);
        }
        //根据直播需求和视频预览界面的大小设置连麦时所需的视频码率范围。
        // 注意:码率是连麦时编码的视频的码率，不是直播推流时视频码率；
        rtcConferenceOptions.setVideoBitrateRange(bitrateMin * 1024, bitrateMax * 1024);
        //视频帧率的设置数值视项目需求而定。
        rtcConferenceOptions.setVideoEncodingFps(24);
        rtcConferenceOptions.setHWCodecEnabled(true);
        rtcConferenceOptions.setStreamStatsInterval(500);
        streamingManager.setRTCStreamStatsCallback(streamStatsCallback);
        rtcConferenceOptions.setVideoEncodingOrientation(RTCConferenceOptions.VIDEO_ENCODING_ORIENTATION.PORT);
        streamingManager.setConferenceOptions(rtcConferenceOptions);
        streamingManager.setStreamStatusCallback(streamStatusCallback);
        streamingManager.setStreamingStateListener(streamingStateListener);
        streamingManager.setStreamingSessionListener(streamingSessionListener);

        streamingProfile = new StreamingProfile();
        streamingProfile.setVideoQuality(11)
                .setAudioQuality(10)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                .setFpsControllerEnable(true)
                .setQuicEnable(true)
                .setYuvFilterMode(StreamingProfile.YuvFilterMode.Box)
                //垫片
                .setPictureStreamingResourceId(R.drawable.room_master_leave)
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));

        //码率控制
        {
            // The same minimum and maximum bitrates bound the push's adaptive range, with the
            // adjust mode set to manual.
            streamingProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Manual)
                    .setVideoAdaptiveBitrateRange(bitrateMin * 1024, bitrateMax * 1024);
            StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 32 * 1024);
            StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(18, 1000 * 1024, 24, StreamingProfile.H264Profile.BASELINE);
            StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
            streamingProfile.setAVProfile(avProfile);
        }
        streamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
        /**
         * 根据直播项目的宽高来设置预览的宽高，与连麦时的宽高一致。
         */
        if (videoSize == 2) {
            // Size 2 fixes the push encoding size at 368 by 640.
            streamingProfile.setPreferredVideoEncodingSize(368, 640);//预览中宽高
        } else {
            // Other sizes reuse the conference encoding size, passing its height first and its
            // width second.
            streamingProfile.setPreferredVideoEncodingSize(rtcConferenceOptions.getVideoEncodingHeight(), rtcConferenceOptions.getVideoEncodingWidth());
        }
        // prepare takes the settings and profile built above; the renderer and frame callbacks are
        // attached only after it.
        streamingManager.prepare(cameraStreamingSetting, micStreamingSetting, streamingProfile);
        com.faceunity.beautycontrolview.FURenderer.Builder builder = new com.faceunity.beautycontrolview.FURenderer.Builder(activityRef.get());
        builder.inputTextureType(1);
        beautyControl = builder.build();
        // The renderer is built before these callbacks are set, so it already exists when capture
        // starts on the next line.
        streamingManager.setSurfaceTextureCallback(new SurfaceTextureListener(this));
        streamingManager.setStreamingPreviewCallback(new PreviewFrameCallback(this));
        this.streamingManager.startCapture();
    }

    public void setLiveListener(LiveRoomView listener) {
        liveListener = listener;
    }

    /**
     * Divides the panel value by 100, so 40 gives 0.4, and applies it to the renderer for types 1
     * to 5. The value is saved only when persit is true, and other types are ignored.
     */
    @Override
    public void onFaceParamChanged(int type, int value, boolean persit) {
        float p = value * 1.0f / 100;
        if (type == 1) {
            beautyControl.onBlurLevelSelected(p);
            if (persit) beautyStore.put("beauty_grind", p);
        } else if (type == 2) {
            beautyControl.onColorLevelSelected(p);
            if (persit) beautyStore.put("beauty_white", p);
        } else if (type == 3) {
            beautyControl.onRedLevelSelected(p);
            if (persit) beautyStore.put("beauty_red", p);
        } else if (type == 4) {
            beautyControl.onCheekThinningSelected(p);
            if (persit) beautyStore.put("beauty_thin_face", p);
        } else if (type == 5) {
            beautyControl.onEyeEnlargeSelected(p);
            if (persit) beautyStore.put("beauty_big_eye", p);
        }
    }

    /**
     * Applies the filter and saves its name under the key that loadBeautyParams reads.
     */
    @Override
    public void onFilterSelected(com.faceunity.beautycontrolview.entity.Filter filterModel) {
        beautyControl.onFilterSelected(filterModel);
        beautyStore.put("beauty_filter_name", filterModel.filterName());
    }

}
