/*
 * Handles the reply to a forget-password SMS code request, working through
 * ForgetPasswordActivity's package-private fields. Both outcomes clear codeSending, so the next
 * tap can send again. On result 1 the hint is hidden, the countdown view is shown and made
 * unclickable, the timer starts, and analytics log a success for the phone captured at send time.
 * Any other result shows the server message and logs a failure. A network failure only shows a
 * toast.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SendCodeResponseHandler2 extends BaseJsonResponseHandler {
    final ForgetPasswordActivity activity;
    final String phone;

    SendCodeResponseHandler2(ForgetPasswordActivity activity, Class responseClass, String phone) {
        super(responseClass);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.activity.codeSending = false;
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        this.activity.codeSending = false;
        if (baseResponse.getResult() == 1) {
            // The hint is swapped for the countdown without shifting the layout.
            this.activity.codeTipsView.setVisibility(View.INVISIBLE);
            this.activity.codeTimeView.setVisibility(View.VISIBLE);
            if (this.activity.codeTimer == null) {
                // 60 * 1000 ms with 1000 ms ticks gives a 60-second countdown updated once a
                // second. The timer is created once, and later successes start the same instance
                // again.
                this.activity.codeTimer = this.activity.new VerifyCodeTimer(this.activity.resources.getString(R.string.reg_phone_code_tips_time), 60 * 1000, 1000);
            }
            // The view stays unclickable until VerifyCodeTimer.onFinish re-enables it, so no new
            // code can be requested during the countdown.
            this.activity.codeTimeView.setClickable(false);
            this.activity.codeTimer.start();
            AnalyticsTracker.getInstance().trackGetCode(this.phone, "忘记密码", true, null);
            return;
        }
        CommonUtils.showToast(this.activity.getApplicationContext(), baseResponse.getMsg());
        AnalyticsTracker.getInstance().trackGetCode(this.phone, "忘记密码", false, baseResponse.getMsg());
    }
}
