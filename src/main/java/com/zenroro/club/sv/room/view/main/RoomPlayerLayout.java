/*
 * Shows a live room's video and runs lianmai conferencing. Playback goes through the shared
 * KSYFloatingPlayer singleton onto a TextureView that initPlayerView creates, and as the player's
 * callback this class reacts to rendering start, info codes, preparation, network changes and
 * moves to the background. Conferencing uses an RTCMediaStreamingManager built in initStreaming,
 * with the layout's RTCSurfaceView as its remote window. The expected order is: constructor,
 * initPlayerView, startPlayer or joinRoom, then destroyPlayerView. Package-visible fields are
 * shared with helper listeners and runnables that receive this layout.
 */
package com.zenroro.club.sv.room.view.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Animatable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetStateUtil;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioSource;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCStreamStatsCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCSurfaceView;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.zy.tianwo.chat.R;

public class RoomPlayerLayout extends RelativeLayout implements KSYFloatingPlayer.PlayerCallback {
    /**
     * inflate with a parent returns that parent, so this field refers to the layout itself;
     * initStreaming finds the anchor view through it.
     */
    private View rootView = null;

    private Context context = null;
    /**
     * Receives a new TextureView on each initPlayerView call and is emptied by destroyPlayerView.
     */
    private FrameLayout textureParent = null;
    private TextureView textureView = null;

    boolean manualExit = false;

    private ImageView loadingImage = null;
    private LinearLayout loadingAnimLayout = null;
    private ImageView loadingAnim = null;
    /**
     * Must be set before a non-WIFI dialog can appear, because onVideoRenderingStart and
     * onNetworkError call it without a null check; CancelClickListener also reads it.
     */
    LiveRoomView proxyListener = null;

    public void setOnProxyListener(LiveRoomView l) {
        this.proxyListener = l;
    }

    public void setManualExit(boolean manualExit) {
        this.manualExit = manualExit;
    }

    /**
     * Passed to the player's start method. When it is true, startPlayer also fits the video and
     * schedules startDelayTask. Each initPlayerView call replaces it.
     */
    private boolean autoPlay = true;

    /**
     * Created in initPlayerView and set to null in destroyPlayerView; startPlayer schedules the
     * delayed task only while it exists.
     */
    Handler handler = null;

    public RoomPlayerLayout(Context context) {
        this(context, null, 0);
    }

    /**
     * Starts muted; enableMic and disableMic keep it current even when no conference is running.
     */
    boolean micMuted = true;
    /**
     * Needs roomId from joinRoom; without it the method logs an error and returns false. A true
     * result only means the request was sent: the outcome reaches ConferenceStartCallback, and
     * this method does not set conferenceActive.
     */
    final boolean startConference() {
        if(roomId == null) {
            AppLogger.getInstance().error("love_club", "无法获取房间信息 !");
            return false;
        }
        streamingManager.startConference("" + SessionState.getInstance().getSex(),
                RoomSession.getInstance().getRoomToken(), roomId,
                new ConferenceStartCallback(this));
        return true;
    }

    /**
     * Always returns true. It does nothing when no conference is active, and clearing the flag
     * afterwards makes repeated calls harmless.
     */
    final boolean stopConference() {
        if(!conferenceActive) {
            return true;
        }
        streamingManager.stopConference();
        conferenceActive = false;
        AppLogger.getInstance().log("结束连麦");
        return true;
    }

    private void setMute(boolean m) {
        if(m) {
            streamingManager.mute(RTCAudioSource.MIC);
        }else {
            streamingManager.unMute(RTCAudioSource.MIC);
        }
    }

    public RoomPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shows the loading animation and starts the shared player. With autoPlay, it fits the
     * player's current video size, which is skipped while that size is zero, and posts
     * startDelayTask after 800 ms. Any exception restarts the player with autoPlay off. Both paths
     * register this layout as the callback.
     */
    final void startPlayer() {
        try {
            setLoadingVisible(true);
            KSYFloatingPlayer.getInstance().start(ChatManager.getAppContext(), autoPlay);
            if(autoPlay) {
                applyScaleTransform(KSYFloatingPlayer.getInstance().getVideoWidth(),
                        KSYFloatingPlayer.getInstance().getVideoHeight());
                if (handler != null) {
                    handler.postDelayed(startDelayTask, 800);
                }
            }
            KSYFloatingPlayer.getInstance().setCallback(this, true);
        }catch (Exception e) {
            setLoadingVisible(true);
            KSYFloatingPlayer.getInstance().start(ChatManager.getAppContext(), false);
            KSYFloatingPlayer.getInstance().setCallback(this, true);
        }
    }

    /**
     * Posted by startPlayer and removed by destroyPlayerView so that it cannot run after teardown.
     */
    private Runnable startDelayTask = new PlayerRefreshRunnable(this);

    private TextureView.SurfaceTextureListener surfaceListener = new PlayerSurfaceListener(this);

    /**
     * Survives TextureView changes: onResume reattaches surfaceTexture, while
     * onVideoRenderingStart and restoreSurface hand surface to the player; destroyPlayerView
     * releases surface and clears both.
     */
    SurfaceTexture surfaceTexture = null;
    Surface surface = null;

    /**
     * Used as the source rectangle that applyScaleTransform maps onto the scaled video size.
     */
    int videoWidth;
    int videoHeight;
    /**
     * Limits the transform to once per prepared stream; onPrepared clears it.
     */
    private boolean transformApplied = false;

    /**
     * Null until initStreaming runs and null again after destroyPlayerView; joinRoom and
     * disconnect use it without a check.
     */
    private RTCMediaStreamingManager streamingManager = null;
    private RTCSurfaceView surfaceView = null;
    private String roomId = null;
    /**
     * Cleared by stopConference; it gates mic muting and the conference teardown in stopAll.
     */
    boolean conferenceActive = false;

    /**
     * Created once per layout and given to every manager that initStreaming builds.
     */
    private RTCConferenceStateChangedListener conferenceListener = new ConferenceStateListener(this);
    private RTCUserEventListener userEventListener = new UserEventListener(this);
    private RTCStreamStatsCallback statsCallback = new StreamStatsListener(this);

    /**
     * Builds the manager when none exists (destroyPlayerView clears it); otherwise it changes
     * nothing. rootView must already be inflated. Listeners and options are set before prepare.
     */
    private void initStreaming() {
        if(streamingManager == null) {
            streamingManager = new RTCMediaStreamingManager(ChatManager.getAppContext(), AVCodecType.HW_AUDIO_CODEC);
            streamingManager.setConferenceStateListener(conferenceListener);
            streamingManager.setUserEventListener(userEventListener);
            streamingManager.setDebugLoggingEnabled(false);
            streamingManager.setRTCStreamStatsCallback(statsCallback);

            RTCConferenceOptions options = new RTCConferenceOptions();
            options.setHWCodecEnabled(true);
            streamingManager.setConferenceOptions(options);
            // The anchor view becomes the remote window; onVideoRenderingStart hides it once the
            // stream renders.
            surfaceView = rootView.findViewById(R.id.room_player_anchor_view);

            RTCVideoWindow anchor = new RTCVideoWindow(surfaceView);
            streamingManager.addRemoteWindow(anchor);

            MicrophoneStreamingSetting micSetting = new MicrophoneStreamingSetting();
            micSetting.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            streamingManager.prepare(micSetting);
        }
    }

    /**
     * Runs PlayerCleanupRunnable on a new thread and returns true without waiting; joinRoom
     * ignores the result.
     */
    private boolean startCaptureThread() {
        Thread thread = new Thread(new PlayerCleanupRunnable(this));
        thread.start();
        return true;
    }

    /**
     * Tears down in this order: hides loading, releases the player unless RoomSession reports
     * floating, destroys the manager, releases the surface, removes the TextureView, unregisters
     * this callback and cancels the delayed task. The static loading image is shown last.
     * initPlayerView must run again before the layout is reused.
     */
    public void destroyPlayerView() {
        AppLogger.getInstance().log("-->destroyPlayerView");
        setLoadingVisible(false);
        if(!RoomSession.getInstance().isFloating()) {
            KSYFloatingPlayer.getInstance().release();
        }

        if(streamingManager != null) {
            streamingManager.destroy();
            streamingManager = null;
        }

        if(surface != null) {
            surface.release();
            surface = null;
        }
        surfaceTexture = null;

        textureParent.removeAllViews();
        textureView = null;
        KSYFloatingPlayer.getInstance().setCallback(this, false);
        if(handler != null) {
            handler.removeCallbacks(startDelayTask);
            handler = null;
        }
        loadingImage.setVisibility(VISIBLE);
    }

    /**
     * Requires streamingManager. Stops capture and the conference, then restarts the shared player
     * without autoplay and registers this callback again.
     */
    public void disconnect() {
        streamingManager.stopCapture();
        stopConference();
        KSYFloatingPlayer.getInstance().start(ChatManager.getAppContext(), false);
        KSYFloatingPlayer.getInstance().setCallback(this, true);
    }

    /**
     * Always releases the player, but stops capture and the conference only while conferenceActive
     * is set.
     */
    public void stopAll() {
        KSYFloatingPlayer.getInstance().release();
        if(conferenceActive) {
            streamingManager.stopCapture();
            stopConference();
        }
    }

    public boolean isConferencing() {
        return conferenceActive;
    }

    /**
     * Resumes the player and records the unmuted state; the mic is unmuted right away only during
     * an active conference with a manager present.
     */
    public void enableMic() {
        KSYFloatingPlayer.getInstance().onResume();
        micMuted = false;
        if(conferenceActive && streamingManager != null) {
            setMute(false);
        }
    }

    public void disableMic() {
        KSYFloatingPlayer.getInstance().onEnterBackground();
        micMuted = true;
        if(conferenceActive && streamingManager != null){
            setMute(true);
        }
    }

    /**
     * Shows loading and reloads the stream. Setting the player's surface to null and then back
     * makes it bind the saved surface afresh.
     */
    public void restoreSurface() {
        setLoadingVisible(true);
        KSYFloatingPlayer.getInstance().reload(null);
        if(surface != null) {
            KSYFloatingPlayer.getInstance().getMediaPlayer().setSurface(null);
            KSYFloatingPlayer.getInstance().getMediaPlayer().setSurface(surface);
        }
    }

    /**
     * Views are inflated here, so every public method can rely on them; streaming is not built
     * until initPlayerView.
     */
    public RoomPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Each call adds a TextureView and a new Handler, so it is paired with destroyPlayerView,
     * which removes them. initStreaming keeps an existing manager.
     */
    public void initPlayerView(boolean autoPlay) {
        AppLogger.getInstance().log("-->initPlayerView");
        this.autoPlay = autoPlay;
        handler = new Handler();
        textureView = new TextureView(context);
        textureView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(surfaceListener);
        textureView.setKeepScreenOn(true);
        textureParent.addView(textureView);
        initStreaming();
    }

    /**
     * Acts only when the visibility actually changes, so the animation starts or stops once per
     * change; the drawable must be Animatable.
     */
    public void setLoadingVisible(boolean b) {
        if(b) {
            if(loadingAnimLayout.getVisibility() != VISIBLE) {
                loadingImage.setVisibility(VISIBLE);
                loadingAnimLayout.setVisibility(VISIBLE);
                ((Animatable) loadingAnim.getDrawable()).start();
            }
        }else {
            if(loadingAnimLayout.getVisibility() != GONE) {
                loadingImage.setVisibility(GONE);
                loadingAnimLayout.setVisibility(GONE);
                ((Animatable) loadingAnim.getDrawable()).stop();
            }
        }
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.room_player_layout, this);
        textureParent = rootView.findViewById(R.id.room_player_texture_view_parent);
        loadingImage = rootView.findViewById(R.id.room_video_loading_img);
        loadingAnimLayout = rootView.findViewById(R.id.room_video_loading_img_anim_layout);
        loadingAnim = rootView.findViewById(R.id.room_video_loading_img_anim);
    }

    /**
     * Stores roomId for startConference, starts capture, launches PlayerCleanupRunnable and calls
     * releasePlayer; it does not start the conference itself.
     */
    public void joinRoom(final String roomId) {
        this.roomId = roomId;
        streamingManager.startCapture();
        startCaptureThread();
        KSYFloatingPlayer.getInstance().releasePlayer();
    }

    /**
     * Returns null when no TextureView exists, for example after destroyPlayerView.
     */
    @Override
    public Bitmap getSnapshot() {
        if(textureView != null) {
            return textureView.getBitmap();
        }
        return null;
    }

    /**
     * On an available non-WIFI network without CallFlags.allowMobileData, it pauses and asks
     * through proxyListener, then returns with loading still shown and the surface unbound. When
     * mobile data is allowed, a toast warns instead. Otherwise the surface is bound, loading is
     * hidden and the RTC anchor view is hidden.
     */
    @Override
    public void onVideoRenderingStart() {
        AppLogger.getInstance().log("love_club", "-->onVideoRenderingStart");
        if (NetworkUtils.isNetworkAvailable(ChatManager.getAppContext()) && !(NetworkUtils.getNetworkType(ChatManager.getAppContext()) == NetworkUtils.NETWORK_WIFI)) {
            if (!CallFlags.allowMobileData) {
                KSYFloatingPlayer.getInstance().getMediaPlayer().pause();
                proxyListener.showDialog(false, "您目前处于非WIFI环境，是否继续？",
                        "确定", new PlayButtonListener(this), "取消", new CancelClickListener(this));
                return;
            }
            CommonUtils.showToastMessage("正在使用手机流量观看直播");
        }
        if(surface != null) {
            KSYFloatingPlayer.getInstance().getMediaPlayer().setSurface(surface);
        }
        setLoadingVisible(false);
        if(surfaceView != null) {
            surfaceView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    /**
     * Always returns false. Rendering start shows the TextureView, and code 50001 hides it.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                AppLogger.getInstance().log("love_club", "-->MEDIA_INFO_VIDEO_RENDERING_START");
                if(textureView != null) {
                    textureView.setVisibility(VISIBLE);
                }
                break;
            // the player finished reloading the stream
            case 50001:
                AppLogger.getInstance().log("love_club", "-->Succeed to mPlayerReload video.");
                if(textureView != null) {
                    textureView.setVisibility(INVISIBLE);
                }
                break;
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // A new stream may have a different size, so the flag is cleared before fitting again.
        if (iMediaPlayer != null) {
            int width = iMediaPlayer.getVideoWidth();
            int height = iMediaPlayer.getVideoHeight();
            transformApplied = false;
            applyScaleTransform(width, height);
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

    }

    /**
     * Changes only screens taller than 16:9, scaling the video to cover the screen. Example: a
     * 1080x2340 screen gives a ratio of 2.17; a 720x1280 video gives scaleX 1.5 and scaleY 1.83,
     * so the scale is 1.83 and the target is about 1316x2340, wider than the screen. A 1080x1920
     * screen, exactly 16:9, gets no transform. Zero sizes and an already applied transform are
     * skipped; textureView must exist.
     */
    private void applyScaleTransform(int width, int height) {

        float ratio = DefaultSizes.defaultHeight / DefaultSizes.defaultMargin;
        if (ratio > 16.f / 9.f) {
            AppLogger.getInstance().log("-->ScreenUtils.pixelWidth:" + DefaultSizes.defaultMargin + ",ScreenUtils.pixelHeight:" + DefaultSizes.defaultHeight);
            if (!transformApplied && width > 0 && height > 0) {
                float scaleX = DefaultSizes.defaultMargin / (float) width;
                float scaleY = DefaultSizes.defaultHeight / (float) height;
                float scale = Math.max(scaleX, scaleY);

                RectF viewRect = new RectF(0, 0, videoWidth, videoHeight);
                RectF bufferRect = new RectF(0, 0, width * scale, height * scale);

                Matrix matrix = new Matrix();
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                textureView.setTransform(matrix);
                transformApplied = true;
            }
        }
    }

    @Override
    public void onNetworkError(int what) {
        // Only mobile data is handled; the other states are ignored.
        switch (what) {
            case NetStateUtil.MOBILE:
                // CallFlags.allowMobileData is shared, so once the user accepts, later mobile
                // events only show the toast.
                if (CallFlags.allowMobileData) {
                    CommonUtils.showToastMessage("正在使用手机流量观看直播");
                } else {
                    KSYFloatingPlayer.getInstance().onEnterBackground();
                    // 确定 sets the flag and restarts playback through startPlayer; 取消 asks
                    // proxyListener to show loading, as CancelClickListener does.
                    proxyListener.showDialog(false, "您目前处于非WIFI环境，是否继续？","确定", view -> {
                        CallFlags.allowMobileData = true;
                        startPlayer();
                    },"取消", view -> proxyListener.showLoading());
                }
                break;

        }
    }

    /**
     * Pauses only when the player is playing and b is false; the TextureView is hidden in every
     * case.
     */
    @Override
    public void onBackgroundChanged(boolean b) {
        if((KSYFloatingPlayer.getInstance().getMediaPlayer() != null) &&
                KSYFloatingPlayer.getInstance().getMediaPlayer().isPlaying()) {
            if(!b) {
                KSYFloatingPlayer.getInstance().getMediaPlayer().pause();
            }
        }
        if(textureView != null) {
            textureView.setVisibility(INVISIBLE);
        }
    }

    /**
     * If the TextureView has lost its surface texture, the saved one is reattached so playback
     * continues on it; then the view is shown.
     */
    @Override
    public void onResume() {
        if(textureView != null) {
            if(!textureView.isAvailable()) {
                if(surfaceTexture != null) {
                    textureView.setSurfaceTexture(surfaceTexture);
                }
            }
        }
        if(textureView != null) {
            textureView.setVisibility(VISIBLE);
        }
    }

    int retryCount;

    long lastTime = 0L;

    /**
     * Package-visible like retryCount and lastTime, and built with a reference to this layout.
     */
    Runnable retryRunnable = new PlayerStatusRunnable(this);
}
