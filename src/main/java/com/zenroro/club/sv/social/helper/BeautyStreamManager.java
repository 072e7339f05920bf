/*
 * Process-wide singleton that sets up camera capture and RTC streaming through the Qiniu SDK and
 * routes preview frames and GL textures through a FaceUnity beauty renderer. init must run first.
 * It stores the context weakly, loads saved beauty settings, builds and starts the streaming
 * manager, and attaches the surface, preview and parameter callbacks. Those package-private
 * callbacks read and change this object's fields directly. The renderer is created lazily and
 * released when the surface is destroyed or when stop is called.
 */
package com.zenroro.club.sv.social.helper;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.faceunity.beautycontrolview.FURenderer;
import com.zenroro.club.sv.beauty.view.BeautyPopupWindow;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class BeautyStreamManager
{
	private static BeautyStreamManager instance;
	private RTCMediaStreamingManager streamingManager;
	private WeakReference<Context> contextRef;
	SpUtils preferences;
	/**
	 * These saved values are read by loadBeautyParams and applied by BeautySurfaceCallback when
	 * the GL surface is created. Later slider changes go to the engine and to preferences, not
	 * back into these fields.
	 */
	float grindLevel;
	float whiteLevel;
	float redLevel;
	float thinFaceLevel;
	float bigEyeLevel;
	int faceShape;
	String filterName;
	/**
	 * Null until ensureBeautyEngine runs, and null again after releaseBeautyEngine. The frame
	 * callbacks check for null and pass frames through unchanged.
	 */
	FURenderer beautyEngine;
	private WeakReference<GLSurfaceView> previewRef;

	private BeautyPopupWindow.FilterListener beautyCallback;
	/**
	 * Reset to false whenever a fresh renderer is built, so the camera-facing call happens once
	 * per renderer.
	 */
	private boolean engineReady = false;

	private BeautyStreamManager()
	{
	}

	/**
	 * The instance is created on the first call and holds no context until init supplies one.
	 */
	public static BeautyStreamManager getInstance()
	{
		if (instance == null) {
			synchronized (BeautyStreamManager.class) {
				if (instance == null) {
					instance = new BeautyStreamManager();
				}
			}
		}
		return instance;
	}



	private CameraStreamingSetting.CAMERA_FACING_ID getCameraFacing()
	{
		// Prefers a third camera, then the front camera, then the back camera.
		if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
			return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
		}
		else {
			return CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
		}
	}

	private void loadBeautyParams()
	{
		// When a key is absent, each slider defaults to 0.25, the shape to 1 and the filter to
		// "origin". contextRef must already be set by init.
		this.preferences = SpUtils.getInstance(contextRef.get(), "beauty_file");
		this.grindLevel = (Float) this.preferences.get("beauty_grind", 0.25F);
		this.whiteLevel = (Float) this.preferences.get("beauty_white", 0.25F);
		this.redLevel = (Float) this.preferences.get("beauty_red", 0.25F);
		this.thinFaceLevel = (Float) this.preferences.get("beauty_thin_face", 0.25F);
		this.bigEyeLevel = (Float) this.preferences.get("beauty_big_eye", 0.25F);
		this.faceShape = (Integer) this.preferences.get("beauty_face_shape", 1);
		this.filterName = (String) this.preferences.get("beauty_filter_name", "origin");
	}

	final void ensureBeautyEngine()
	{
		if (this.beautyEngine == null) {
			FURenderer.Builder builder = new FURenderer.Builder(contextRef.get());
			builder.inputTextureType(1);
			this.beautyEngine = builder.build();
			this.engineReady = false;
		}

		// Passes 1 when the front camera is in use, otherwise 0
		if (!this.engineReady) {
			// When the third camera is the one selected, its ordinal differs from FRONT, so 0 is
			// passed.
			this.beautyEngine.onCameraChange(this.getCameraFacing().ordinal() == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal() ? 1 : 0);
			this.engineReady = true;
		}
	}

	final void releaseBeautyEngine()
	{
		if (this.beautyEngine != null) {
			this.beautyEngine.onSurfaceDestroyed();
		}

		// Clearing the field makes the next ensureBeautyEngine build a new renderer and reapply
		// the camera facing.
		this.beautyEngine = null;
	}

	public void init(Context context, GLSurfaceView surfaceView)
	{
		this.contextRef = new WeakReference(context);
		this.loadBeautyParams();
		this.setupStreaming(surfaceView);
	}

	public void destroy()
	{
		// Unlike pauseCapture and stop, this does not check for null, so init must have run first.
		this.streamingManager.stopCapture();
		this.streamingManager.destroy();
	}



	public void pauseCapture()
	{
		if (this.streamingManager != null) {
			this.streamingManager.stopCapture();
		}
	}

	public void stop()
	{
		if (this.streamingManager != null) {
			this.streamingManager.stopCapture();
		}

		// Unlike pauseCapture, this also releases the renderer, so its next use rebuilds it.
		this.releaseBeautyEngine();
	}

	public void startCapture()
	{
		this.streamingManager.startCapture();
	}

	private void setupStreaming(GLSurfaceView surfaceView)
	{
		this.previewRef = new WeakReference(surfaceView);
		CameraStreamingSetting.CAMERA_FACING_ID cameraFacing = this.getCameraFacing();
		cameraFacing.ordinal();

		CameraStreamingSetting cameraSetting = (new CameraStreamingSetting()).setCameraFacingId(cameraFacing).setContinuousFocusModeEnabled(true).setRecordingHint(false).setResetTouchFocusDelayInMs(3000).setFocusMode("continuous-picture").setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM).setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9).setBuiltInFaceBeautyEnabled(false).setPreviewAdaptToEncodingSize(false);
		this.streamingManager = new RTCMediaStreamingManager(this.contextRef.get(), this.previewRef
				.get(), AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
		this.streamingManager.setDebugLoggingEnabled(false);
		RTCConferenceOptions conferenceOptions = new RTCConferenceOptions();
		conferenceOptions.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
		conferenceOptions.setVideoEncodingSizeLevel(1);
		// The 512000 to 819200 range is repeated in setVideoAdaptiveBitrateRange below, so change
		// both together.
		conferenceOptions.setVideoBitrateRange(512000, 819200);
		conferenceOptions.setVideoEncodingFps(25);
		conferenceOptions.setHWCodecEnabled(true);
		conferenceOptions.setStreamStatsInterval(500);
		conferenceOptions.setVideoEncodingOrientation(RTCConferenceOptions.VIDEO_ENCODING_ORIENTATION.PORT);
		this.streamingManager.setConferenceOptions(conferenceOptions);
		StreamingProfile profile = new StreamingProfile();
		profile.setVideoQuality(11).setAudioQuality(10).setEncoderRCMode
				(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY).setFpsControllerEnable(true).setQuicEnable(false).setYuvFilterMode
				(StreamingProfile.YuvFilterMode.Linear).setPictureStreamingResourceId(R.drawable.room_loading).setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2F, 0.8F, 3.0F, 20000L)).setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto).setVideoAdaptiveBitrateRange(512000, 819200);
		StreamingProfile.AudioProfile audioProfile = new StreamingProfile.AudioProfile(44100, 49152);
		StreamingProfile.VideoProfile videoProfile = new StreamingProfile.VideoProfile(25, 1024000, 75, StreamingProfile.H264Profile.MAIN);
		StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(videoProfile, audioProfile);
		profile.setAVProfile(avProfile);
		profile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
		// Height goes first and width second, both taken from the conference options, so the push
		// size follows the conference encoding size.
		profile.setPreferredVideoEncodingSize(conferenceOptions.getVideoEncodingHeight(), conferenceOptions.getVideoEncodingWidth());
		// The callbacks are attached after prepare, and startCapture follows at once, so capture
		// begins as part of init.
		this.streamingManager.prepare(cameraSetting, null, profile);
		this.streamingManager.setSurfaceTextureCallback(new BeautySurfaceCallback(this));
		this.streamingManager.setStreamingPreviewCallback(new BeautyPreviewCallback(this));
		this.streamingManager.startCapture();
		// This is created last, so getBeautyCallback returns null before init.
		this.beautyCallback = new BeautyParamListener(this);
	}

	public BeautyPopupWindow.FilterListener getBeautyCallback()
	{
		return this.beautyCallback;
	}

}
