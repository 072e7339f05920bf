/*
 * Handles the reply to BindPhoneActivity's verification code request and drives its resend
 * countdown. Both outcomes clear sendingCode so another request can be made. The phone captured at
 * request time is reported to AnalyticsTracker together with the outcome.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SendCodeResponseHandler extends BaseJsonResponseHandler {
    final BindPhoneActivity activity;
    final String phone;

    SendCodeResponseHandler(BindPhoneActivity activity, Class responseClass,
                            String phone) {
        super(responseClass);
        this.activity = activity;
        this.phone = phone;
    }

    public void onFailure(Throwable throwable) {
        this.activity.sendingCode = false;
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        this.activity.sendingCode = false;

        if (response.getResult() == 1)
        {
            this.activity.codeTips.setVisibility(View.INVISIBLE);
            this.activity.resendButton.setVisibility(View.VISIBLE);

            // Built once on the first success with 60,000 ms in total and 1,000 ms steps, then
            // reused, so a later success restarts the same timer.
            if (this.activity.countDownTimer == null) {
                String str = this.activity.resources.getString(R.string.reg_phone_code_tips_time);
                this.activity.countDownTimer = this.activity.new ResendCountDownTimer(str, 60000L, 1000L);
            }

            // The resend label stays unclickable until the timer's onFinish re-enables it.
            this.activity.resendButton.setClickable(false);
            this.activity.countDownTimer.start();
            AnalyticsTracker.getInstance().trackGetCode(this.phone, "绑定", true, null);
            return;
        }

        // A result other than 1 shows the server message and records a failed attempt with that
        // message; the countdown does not start.
        String str = response.getMsg();
        CommonUtils.showToast(this.activity.getApplicationContext(), str);
        AnalyticsTracker.getInstance().trackGetCode(this.phone, "绑定", false, str);
    }
}
