/*
 * Handles the response to the code request made by VerifyCodeLoginFragment.sendVerifyCode and
 * writes directly into that fragment's package-visible fields. Both outcomes clear the sending
 * flag so the send control works again. A result of 1 starts a 60-second countdown on the time
 * view and tracks success. Any other result shows the server message and tracks failure. On a
 * network failure it shows a toast and posts a listener to DomainManager's subject that may send
 * the request again.
 */
package com.zenroro.club.sv.login.fragment;

import android.view.View;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.common.net.DomainManager;
import com.zenroro.club.sv.common.net.DomainSwitchListener;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.JsonBeanResponseHandler;
import com.zenroro.club.sv.common.net.LoginState;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SendCodeCallback extends JsonBeanResponseHandler {
    final VerifyCodeLoginFragment owner;
    final String phone;

    SendCodeCallback(VerifyCodeLoginFragment owner, Class<HttpBaseResponse> clazz, String phone) {
        super(clazz);
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onFailure(Throwable t) {
        owner.sending = false;
        CommonUtils.showToast(owner.getAppContext(), owner.getString(R.string.fail_to_net));

        DomainManager domainManager = DomainManager.INSTANCE;
        // Each domain-switch callback increments retryCount and ignores isSwitched. With
        // retryCount starting at 1, the first failure raises it to 2 and retries; the next raises
        // it to 3 and stops. So at most one automatic retry happens, and only while loginType is
        // still SEND_MSG.
        domainManager.getSubject().onNext((DomainSwitchListener) isSwitched -> {
            owner.retryCount++;
            if (owner.retryCount < 3
                    && LoginManager.loginType == LoginState.SEND_MSG) {
                owner.sendVerifyCode();
            }
        });
    }

    @Override
    public void onSuccess(HttpBaseResponse t) {
        owner.sending = false;
        if (t.getResult() == 1) {
            owner.codeTipsView.setVisibility(View.INVISIBLE);
            owner.codeTipsTimeView.setVisibility(View.VISIBLE);
            // The timer is created once and reused, so a later success restarts the same 60000 ms
            // countdown with 1000 ms ticks.
            if (owner.countDownTimer == null) {
                owner.countDownTimer = owner.new CodeCountDownTimer(owner.getActivity().getResources().getString(R.string.reg_phone_code_tips_time), 60 * 1000, 1000);
            }
            // The time view stays unclickable until the timer's onFinish makes it clickable again.
            owner.codeTipsTimeView.setClickable(false);
            owner.countDownTimer.start();
            AnalyticsTracker.getInstance().trackGetCode(phone, "登录", true, null);
        } else {
            CommonUtils.showToast(owner.getAppContext(), t.getMsg());
            AnalyticsTracker.getInstance().trackGetCode(phone, "登录", false, t.getMsg());
        }
    }
}
