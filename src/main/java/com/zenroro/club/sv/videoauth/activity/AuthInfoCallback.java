/*
 * Handles the reply to an auth-info request made for VideoShowActivity, handing the returned
 * show_tips value to the activity's review-state display. A failure is passed straight to the base
 * handler.
 */
package com.zenroro.club.sv.videoauth.activity;

import com.zenroro.club.sv.bean.http.GetAuthInfoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.JsonBeanResponseHandler;
import com.zenroro.club.sv.util.CommonUtils;

class AuthInfoCallback extends JsonBeanResponseHandler {

	final VideoShowActivity activity;

	AuthInfoCallback(VideoShowActivity activity, Class<? extends HttpBaseResponse> classes) {
		super(classes);
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		GetAuthInfoResponse baseResponse = (GetAuthInfoResponse)response;
		// Each condition must hold before the activity is updated: the reply exists, its result
		// code is 1 and it carries data. A result other than 1, or missing data, shows the reply
		// message as a toast instead.
		if (baseResponse != null && response.getResult() == 1 && baseResponse.getData() != null) {
			activity.showReviewState(baseResponse.getData().getShow_tips());
		} else {
			CommonUtils.showToast(activity, response.getMsg());
		}
	}
}
