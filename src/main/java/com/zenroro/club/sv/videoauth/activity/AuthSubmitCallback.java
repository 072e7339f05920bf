/*
 * Handles the reply to an auth submission made from VideoShowActivity. Both success and failure
 * clear the activity's uploading flag and dismiss its progress dialog. Only a successful reply
 * then notifies the activity.
 */
package com.zenroro.club.sv.videoauth.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class AuthSubmitCallback extends BaseJsonResponseHandler {

	final VideoShowActivity activity;

	AuthSubmitCallback(VideoShowActivity activity, Class<? extends HttpBaseResponse> classes) {
		super(classes);
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.uploading = false;
		activity.dismissProgerssDialog();
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		activity.dismissProgerssDialog();
		activity.uploading = false;
		// Result code 1 counts as accepted. Any other code shows the reply message as a toast
		// through the application context.
		if (response != null && response.getResult() == 1) {
			activity.onAuthSubmitSuccess();
		} else {
			CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
		}
	}
}
