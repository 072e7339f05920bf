/*
 * Handles the server reply to submitting the chosen skills. A result of 1 shows a success toast.
 * In edit mode it then hands an OK result back to the caller; otherwise it opens the home screen
 * marked as first launch and closes the other tracked activities. Both branches then finish this
 * screen. Any other result, or a network failure, only shows a toast.
 */
package com.zenroro.club.sv.login.activity;

import android.content.Intent;

import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SkillSubmitCallback extends BaseJsonResponseHandler {

	final SkillSelectActivity activity;

	SkillSubmitCallback(SkillSelectActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	public void onFailure(Throwable error) {
		CommonUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
	}

	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			CommonUtils.showToast(this.activity, "提交成功");
			if (this.activity.isEdit) {
				// -1 is Activity.RESULT_OK, and the Intent is empty.
				this.activity.setResult(-1, new Intent());
			} else {
				Intent intent = DeepLinkRouter.createHomeIntent(this.activity);
				// The home intent carries isfirstapp set to true.
				intent.putExtra("isfirstapp", true);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				ActivityTracker.finishOthers(this.activity);
			}

			// This runs for both the edit and first-time paths.
			this.activity.finish();
		} else {
			CommonUtils.showToast(this.activity, response.getMsg());
		}

	}
}
