/*
 * Turns an auth-info HTTP response into a launch of VideoShowActivity. Only a response with result
 * 1 and non-null data opens the screen; anything else shows the server message as a toast. The
 * Context is held weakly and is used to start the activity, so it must still be alive when the
 * response arrives.
 */
package com.zenroro.club.sv.actions;

import android.content.Context;
import android.content.Intent;

import com.zenroro.club.sv.bean.http.GetAuthInfoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.JsonBeanResponseHandler;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.videoauth.activity.VideoShowActivity;

import java.lang.ref.WeakReference;

final class AuthInfoCallback extends JsonBeanResponseHandler {
	/**
	 * Held weakly so a pending request does not keep the screen alive; each use reads it again
	 * with get().
	 */
	final WeakReference contextRef;

	AuthInfoCallback(Class cls, WeakReference contextRef) {
		super(cls);
		this.contextRef = contextRef;
	}

	/**
	 * Failure handling is left entirely to JsonBeanResponseHandler.
	 */
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onSuccess(HttpBaseResponse baseResponse) {
		GetAuthInfoResponse response = (GetAuthInfoResponse) baseResponse;
		if (null == baseResponse || response.getResult() != 1
				|| null == response.getData()) {
			CommonUtils.showToast((Context) contextRef.get(),
					baseResponse.getMsg());
			return;
		}
		GetAuthInfoResponse.GetAuthInfo data = response.getData();
		Intent intent = new Intent((Context) contextRef.get(),
				VideoShowActivity.class);
		intent.putExtra("demoVideoUrl", data.getDemo_video_url());
		// With show_state 0 the intent carries demoVideoUrl, videoUrl and tips; with 1 it carries
		// demoVideoUrl and videoUrl; any other value leaves only demoVideoUrl.
		if (response.getData().getShow_state() == 1 || response.getData().getShow_state() == 0) {
			intent.putExtra("videoUrl", data.getVideo_url());
		}
		if(response.getData().getShow_state() == 0) {
			intent.putExtra("tips", data.getShow_tips());
		}
		((Context) contextRef.get()).startActivity(intent);
	}
}
