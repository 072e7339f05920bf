/*
 * Handles the server reply to a verification code request made from the set password screen for
 * the given phone. Every outcome, including a network failure, clears the activity's codeRequested
 * flag. A result of 1 swaps the tips text for the countdown text, starts the shared countdown
 * timer, and records a successful code request. Any other result shows the server's message as a
 * toast and records a failed request carrying that message.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class ForgetPasswordCodeCallback extends BaseJsonResponseHandler {

	final SetPasswordActivity activity;
	final String phone;

	ForgetPasswordCodeCallback(SetPasswordActivity activity, Class responseClass, String phone) {
		super(responseClass);
		this.activity = activity;
		this.phone = phone;
	}

	public void onFailure(Throwable error) {
		// The flag is cleared here too, so a network error does not leave it set.
		this.activity.codeRequested = false;
		CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
	}

	public void onSuccess(HttpBaseResponse response) {
		this.activity.codeRequested = false;
		// Only a result of exactly 1 counts as success. Every other value takes the error branch.
		if (response.getResult() == 1) {
			// Tips hide, the countdown shows.
			this.activity.codeTipsText.setVisibility(View.INVISIBLE);
			this.activity.codeTimeText.setVisibility(View.VISIBLE);
			// The timer is built lazily once and kept on the activity. Later successes restart
			// that same instance instead of creating another.
			if (this.activity.countDownTimer == null) {
				String tips = this.activity.resources.getString(R.string.reg_phone_code_tips_time);
				SetPasswordActivity target = this.activity;
				// 60 秒倒计时，每秒刷新一次
				target.countDownTimer = target.new ResendCountDownTimer(tips, 60000L, 1000L);
			}

			// The countdown text stays unclickable while the timer runs.
			this.activity.codeTimeText.setClickable(false);
			this.activity.countDownTimer.start();
			AnalyticsTracker.getInstance().trackGetCode(this.phone, "忘记密码", true, (String) null);
		} else {
			CommonUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
			// The same label as the success call is used, with false and the server message as the
			// reason.
			AnalyticsTracker.getInstance().trackGetCode(this.phone, "忘记密码", false, response.getMsg());
		}

	}
}
