/*
 * Handles the reply to a request for a verification code. Both outcomes clear the dialog's sending
 * flag so another request may go out. A result of 1 starts a 60-second cooldown on the resend
 * label, and any other result shows the server's message.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SendCodeCallback extends BaseJsonResponseHandler {
    final VerifyDialog dialog;
    SendCodeCallback(VerifyDialog verifyDialog, Class<? extends HttpBaseResponse> cls) {
        super(cls);
        this.dialog = verifyDialog;
    }

    @Override
    public void onFailure(Throwable error) {
        this.dialog.sending = false;
        CommonUtils.showToast(this.dialog.context, this.dialog.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        dialog.sending = false;
        if (httpBaseResponse.getResult() == 1) {
            this.dialog.codeTips.setVisibility(View.INVISIBLE);
            this.dialog.codeTipsTime.setVisibility(View.VISIBLE);
            // The timer is made once and reused, so later successes restart the same countdown of
            // 60000 ms with 1000 ms ticks.
            if (this.dialog.countDownTimer == null) {
                String string = this.dialog.context.getString(R.string.reg_phone_code_tips_time);
                VerifyDialog verifyDialog = this.dialog;
                verifyDialog.countDownTimer = verifyDialog.new CodeCountDownTimer(string, 60000, 1000);
            }
            // Blocks resends through this label until the timer's onFinish makes it clickable
            // again.
            this.dialog.codeTipsTime.setClickable(false);
            this.dialog.countDownTimer.start();
            CommonUtils.showToast(this.dialog.context, "验证码已语音发送，注意接收");
            return;
        }
        CommonUtils.showToast(this.dialog.context, httpBaseResponse.getMsg());
    }
}
