/*
 * Handles the send-greeting response for MessageFragment. Success and failure both hide the
 * loading text and show the greet row again; success then toasts the server message and branches
 * on the result code. Results 1 and -10018 start a cool-down countdown that replaces any running
 * timer. Result -10019 opens the greeting screen through HybridRouterModule, and other codes only
 * show the toast.
 */
package com.zenroro.club.sv.message;

import android.annotation.SuppressLint;
import android.view.View;

import com.zenroro.club.sv.bean.http.SendGreetResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.JsonBeanResponseHandler;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.ToastManage;

class SendGreetCallback extends JsonBeanResponseHandler {
    final MessageFragment host;

    SendGreetCallback(MessageFragment messageFragment, Class cls) {
        super(cls);
        host = messageFragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        // Failure also restores the button.
        host.greetLoadingText.setVisibility(View.GONE);
        host.greetShowLl.setVisibility( View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        host.greetLoadingText.setVisibility(View.GONE);
        host.greetShowLl.setVisibility(View.VISIBLE);

        SendGreetResponse sendGreetResponse = (SendGreetResponse) httpBaseResponse;
        ToastManage.s(sendGreetResponse.getMsg());
        if (sendGreetResponse.getResult() == 1 || sendGreetResponse.getResult() == -10018) {
            int cool_down_time = sendGreetResponse.getData().getCool_down_time();
            // cool_down_time is in seconds; for example 90 becomes 90000 ms for both the label and
            // the timer.
            host.greetTv1.setText(DateUtils.timeParseMinute((long) (cool_down_time * 1000)) + "后可打招呼");
            host.greetTv2.setText("等等学长的回复吧");
            // Cancelling the old timer first keeps two timers from both writing greetTv1 and both
            // calling requestGreetCheck.
            if (host.countDownTimer != null) {
                host.countDownTimer.cancel();
            }
            // The timer ticks every second, so the label changes once per second until onFinish.
            host.countDownTimer = new GreetCountdownTimer(this, (long) (cool_down_time * 1000), 1000);
            host.countDownTimer.start();
        } else if (sendGreetResponse.getResult() == -10019) {
            HybridRouterModule.startActivity(host.getActivity(), "greeting", null, false);
        }
    }
}
