/*
 * Handles the server reply to a one-key phone bind request. Both outcomes first hide the SDK auth
 * page's loading indicator and the activity's progress dialog. A failure then shows a network
 * error, while a reply shows the server's message and, on success, closes the auth page.
 */
package com.zenroro.club.sv.appinfo;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.JsonBeanResponseHandler;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 闪验一键绑定手机号回调
 */
class BindPhoneCallback extends JsonBeanResponseHandler {
	final OneKeyBindManager manager;
	final BaseActivity activity;

	BindPhoneCallback(OneKeyBindManager manager, Class c, BaseActivity activity) {
		super(c);
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e) {
		OneKeyLoginManager.getInstance().setLoadingVisibility(false);
		activity.dismissProgerssDialog();
		CommonUtils.showToast(activity, activity.getResources().getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		activity.dismissProgerssDialog();
		OneKeyLoginManager.getInstance().setLoadingVisibility(false);
		CommonUtils.showToast(activity, response.getMsg());
		// Only result 1 counts as bound. The OK result is set on whichever activity the tracker
		// reports as current, which need not be the stored one, and the session status becomes 1.
		if (response.getResult() == 1) {
			ActivityTracker.getCurrentActivity().setResult(Activity.RESULT_OK);
			SessionState.getInstance().setStatus(1);
			OneKeyLoginManager.getInstance().finishAuthActivity();
		}
	}
};
