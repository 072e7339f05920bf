/*
 * Starts the mission chat flow. requestMission checks that the user is not in a live room or an AV
 * call, then posts a single mission request. MissionRequestCallback then calls back here to check
 * camera and microphone access before opening MissionActivity with the returned tips. A static
 * flag keeps only one request in flight at a time.
 */
package com.zenroro.club.sv.social.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.http.MissionResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.mission.activity.MissionActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.camera.CameraChecker;
import com.zenroro.club.sv.util.media.MicrophoneChecker;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MissionLauncher
{

	// Guards against sending a second mission request while one is pending
	static boolean isRequesting;

	static void checkPermissionsAndStart(WeakReference<Context> contextRef, String[] tipsContent, String chattingText)
	{
		// Below API 23 there are no runtime permission prompts, so the checkers are consulted
		// directly and a toast names the first failing device. From 23 on, runtime permissions are
		// requested, and the activity starts only from the grant callback.
		if (Build.VERSION.SDK_INT < 23) {
			if (!CameraChecker.hasCameraPermission(contextRef.get())) {
				CommonUtils.showToast(contextRef.get(), "您的相机不可用,请检查相机是否被禁用");
			}
			else if (!MicrophoneChecker.hasMicrophonePermission(contextRef.get())) {
				CommonUtils.showToast(contextRef.get(), "您的麦克风不可用,请检查麦克风是否被禁用");
			}
			else {
				startMissionActivity(contextRef, tipsContent, chattingText);
			}
		}
		else {
			AndPermissionCheck.requestPermission(new PermissionGrantedListener(contextRef, tipsContent, chattingText), contextRef.get(), new String[]{"android.permission.CAMERA",
					"android.permission.RECORD_AUDIO","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"});
		}
	}

	static void startMissionActivity(WeakReference<Context> contextRef, String[] tipsContent, String chattingText)
	{
		Intent intent = new Intent(contextRef.get(), MissionActivity.class);
		intent.putExtra("tips_content", tipsContent);
		intent.putExtra("tips_chatting", chattingText);
		// The context must still be alive here, because the weak reference is dereferenced without
		// a null check.
		contextRef.get().startActivity(intent);
	}

	public static void requestMission(WeakReference<Context> contextRef)
	{
		if (RoomSession.getInstance().isInRoom()) {
			CommonUtils.showToast(contextRef.get(), "你正在看直播，无法使用约聊");
		}
		else if (AVChatCache.getInstance().isBusy()) {
			CommonUtils.showToast(contextRef.get(), "你正在音视频中，无法使用约聊");
		}
		else {
			if (isRequesting) {
				return;
			}
			// MissionRequestCallback clears this on success or failure. The busy-state toasts
			// above never set it.
			isRequesting = true;
			HashMap<String, String> params = CommonUtils.getLoginParams();
			HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/mission/"), new RequestParams(params), new MissionRequestCallback(MissionResponse.class, contextRef));
		}
	}



}
