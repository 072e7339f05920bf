/*
 * Runs a verification step: the user asks for a voice code, types it and submits it for checking.
 * A click on either code label calls requestCode, whose reply goes to SendCodeCallback and starts
 * the resend countdown. The submit button calls verifyCode after an empty check, and
 * VerifyCodeCallback closes the dialog on success. The package-visible fields are shared with
 * those callbacks and with CodeCountDownTimer, which drive the code labels.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class VerifyDialog extends Dialog implements View.OnClickListener {
    private View closeButton;

    private EditText codeInput;
    private TextView title;
    private View verifyButton;
    /**
     * Null until SendCodeCallback creates it on the first successful request. It is reused after
     * that.
     */
    CodeCountDownTimer countDownTimer;
    TextView codeTips;
    TextView codeTipsTime;

    Context context;

    public VerifyDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both labels request a code. After a success, codeTips is hidden and codeTipsTime
            // stays unclickable until the countdown ends.
            case R.id.dialog_verify_code_tips_time:
            case R.id.dialog_verify_code_tips:
                requestCode();
                break;

            case R.id.dialog_verify_btn:
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    CommonUtils.showToast(context, "请输入验证码");
                } else {
                    verifyCode();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void show() {
        // Back presses and touches outside do not close it. Within the dialog, a successful check
        // or the listener set through setCloseListener can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.show();
    }

    /**
     * True while a code request is in flight. requestCode skips new requests until a callback
     * clears it, so rapid taps send one request.
     */
    boolean sending;

    private void requestCode() {
        if (sending) {
            return;
        }
        sending = true;

        String url = DomainConfig.buildUrl("/passport/phone_code");
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // Adds a fixed code_type of 10 to the shared login parameters.
        params.put("code_type", ""+10);
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(url, requestParams, new SendCodeCallback(this, HttpBaseResponse.class));
    }

    private void initViews() {
        Window window = getWindow();
        // Views are bound only when a window exists. Otherwise the fields stay null, which
        // setTitle and setCloseListener check for.
        if (window != null) {
            window.setContentView(R.layout.dialog_verify);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attrs);

            title = (TextView) findViewById(R.id.dialog_verify_title);
            codeInput = (EditText) findViewById(R.id.dialog_verify_code);
            codeTips = (TextView) findViewById(R.id.dialog_verify_code_tips);
            codeTipsTime = (TextView) findViewById(R.id.dialog_verify_code_tips_time);
            verifyButton = findViewById(R.id.dialog_verify_btn);
            // The close button gets no listener here, so it does nothing until setCloseListener is
            // called.
            closeButton = findViewById(R.id.dialog_verify_close);



            codeTips.setOnClickListener(this);
            codeTipsTime.setOnClickListener(this);
            verifyButton.setOnClickListener(this);
        }
    }

    public void setTitle(String text) {
        if(title==null)return;
        // A null or empty title keeps the current text.
        if(!TextUtils.isEmpty(text)){
            title.setText(text);

        }
    }

    public void setCloseListener(View.OnClickListener listener) {
        if(closeButton==null)return;
        if(listener==null)return;
        closeButton.setOnClickListener(listener);
    }

    /**
     * An inner class so it can write to codeTipsTime directly. originalText is put back when the
     * countdown ends.
     */
    class CodeCountDownTimer extends CountDownTimer {

        private String originalText;

        public CodeCountDownTimer(String originalText, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.originalText = originalText;
        }

        @Override
        public void onFinish() {
            codeTipsTime.setClickable(true);
            codeTipsTime.setText(originalText);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With 45300 ms left, the label shows "45秒".
            codeTipsTime.setText(millisUntilFinished / 1000L + "秒");
        }
    }

    private void verifyCode() {
        // The input is sent as typed, since onClick already checked that it is not empty.
        String code = codeInput.getText().toString();
        HashMap<String, String> httpParams = CommonUtils.getLoginParams();
        httpParams.put("code", code);
        RequestParams requestParams = new RequestParams(httpParams);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/u/passport/checkVoiceVerify"), requestParams, new VerifyCodeCallback(this, HttpBaseResponse.class));
    }
}
