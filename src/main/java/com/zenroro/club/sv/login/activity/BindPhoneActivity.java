/*
 * Screen that binds a phone number using the login parameters from CommonUtils. The user may open
 * AreaCodeActivity to change the area code text, request a verification code through
 * /passport/phone_code, then submit phone and code to /passport/bind_phone. Replies arrive in
 * SendCodeResponseHandler and BindPhoneResponseHandler, which read and write this activity's
 * package-visible fields: sendingCode, codeTips, resendButton, countDownTimer and resources. The
 * sendingCode flag blocks a second code request until the first one is answered.
 */
package com.zenroro.club.sv.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.stats.EventReporter;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity  implements View.OnClickListener,TextWatcher {
    private RelativeLayout backButton;
    private TextView bindButton;
    private View areaCodeView;
    private TextView areaCodeText;
    private TextView title;
    private EditText phoneInput;
    private EditText codeInput;
    TextView codeTips;
    TextView resendButton;
    /**
     * Created on the first successful code request and reused for later ones; null until then.
     */
    ResendCountDownTimer countDownTimer;
    Resources resources;
    /**
     * True from sending a code request until SendCodeResponseHandler gets a success or failure;
     * onClick ignores taps on the code views while it is set.
     */
    boolean sendingCode;
    @Override
    protected void onResume()
    {
        super.onResume();
        EventReporter.reportEventLegacy(this, "RegPage");
    }

    protected void onPause()
    {
        super.onPause();
        EventReporter.reportEvent(this, "RegPage");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a RESULT_OK reply to request 100 updates the area code; closing the picker without
        // a choice keeps the current text.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 100))
        {
            this.areaCodeText.setText(data.getStringExtra("area_code"));
            return;
        }
    }

    private void initViews() {
        this.title = ((TextView)findViewById(R.id.top_title));
        this.backButton = ((RelativeLayout)findViewById(R.id.top_back));
        this.areaCodeView = findViewById(R.id.area_code_view);
        this.areaCodeText = ((TextView)findViewById(R.id.area_code_text));
        this.areaCodeView.setOnClickListener(this);
        this.phoneInput = ((EditText)findViewById(R.id.bind_phone));
        this.codeInput = ((EditText)findViewById(R.id.bind_verification_code));
        this.codeTips = ((TextView)findViewById(R.id.bind_verification_code_tips));
        this.resendButton = ((TextView)findViewById(R.id.bind_verification_code_tips_time));
        this.bindButton = ((TextView)findViewById(R.id.bind_btn));
    }

    /**
     * Sends phone, code_type 1 and the displayed area code; the phone is also passed to the
     * handler, so analytics record the number that was requested even if the field changes
     * meanwhile.
     */
    private void requestVerificationCode() {
        this.sendingCode = true;
        String phoneNumberInput = this.phoneInput.getText().toString();
        HashMap<String, String> paramsMap = new HashMap();
        paramsMap.put("phone", phoneNumberInput);
        paramsMap.put("code_type", "1");
        paramsMap.put("area_code", this.areaCodeText.getText().toString());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/passport/phone_code"), new RequestParams(paramsMap), new SendCodeResponseHandler(this, HttpBaseResponse.class, phoneNumberInput));
    }

    private void requestCodeIfValid() {
        if (isPhoneValid()) {
            requestVerificationCode();
        }
    }

    private void bindClickListeners() {
        this.title.setText("绑定手机");
        this.backButton.setOnClickListener(this);
        this.bindButton.setOnClickListener(this);
        this.codeTips.setOnClickListener(this);
        this.resendButton.setOnClickListener(this);
    }

    /**
     * The phone is checked first, so an empty phone shows only its own toast and the code is not
     * checked.
     */
    private void validateAndBind() {
        if (isPhoneValid())
        {
            if (isCodeValid())
            {
                bindPhone(this.phoneInput.getText().toString(), this.codeInput.getText().toString());
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.top_back:
                finish();
                break;
            case R.id.area_code_view:
                startActivityForResult(new Intent(this, AreaCodeActivity.class), 100);
                break;
            case R.id.bind_verification_code_tips:
            case R.id.bind_verification_code_tips_time:
                // A request already in flight swallows the tap, so rapid taps send a single
                // request.
                if (this.sendingCode) {
                    return;
                }
                requestCodeIfValid();
                break;
            case R.id.bind_btn:
                // A network type of -1 is treated as no connection and stops the bind before any
                // validation.
                if (NetworkUtils.getNetworkType(this) == -1) {
                    CommonUtils.showToast(getApplicationContext(), "没有网络连接,请检查你的网络环境");
                    return;
                }
                validateAndBind();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        this.resources = getResources();
        initViews();
        bindClickListeners();
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    public void onBackPressed()
    {
        finish();
    }

    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }

    /**
     * Shows the progress dialog first; BindPhoneResponseHandler dismisses it on both success and
     * failure. The map comes from CommonUtils.getLoginParams with phone and code added.
     */
    private void bindPhone(String phone, String code)
    {
        loading();

        HashMap<String, String> paramsMap = CommonUtils.getLoginParams();
        paramsMap.put("phone", phone);
        paramsMap.put("code", code);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/passport/bind_phone"), new RequestParams(paramsMap), new BindPhoneResponseHandler(this, HttpBaseResponse.class));
    }

    /**
     * Drives the resend label: each tick shows whole seconds left (42,800 ms shows 42秒), and
     * finishing restores the click and the label text given at construction.
     */
    class ResendCountDownTimer extends CountDownTimer {
        private String finishText;

        public ResendCountDownTimer(String finishText, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.finishText = finishText;
        }

        public void onFinish() {
            BindPhoneActivity.this.resendButton.setClickable(true);
            BindPhoneActivity.this.resendButton.setText(this.finishText);
        }

        public void onTick(long millisUntilFinished) {
            BindPhoneActivity.this.resendButton.setText(millisUntilFinished / 1000L + "秒");
        }
    }

    /**
     * Any non-empty code passes; an empty field shows a toast and returns false.
     */
    public boolean isCodeValid() {
        if (TextUtils.isEmpty(this.codeInput.getText().toString())) {
            CommonUtils.showToast(getApplicationContext(), "请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy()
    {
        dismissProgerssDialog();
        // Cancelling stops pending ticks from writing to the resend label after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LoginManager.getInstance().setLoginView(null);
        super.onDestroy();
    }


    /**
     * Checks emptiness only, so any non-empty text counts as a phone number; the toast explains a
     * rejection.
     */
    private boolean isPhoneValid() {
        if (TextUtils.isEmpty(this.phoneInput.getText().toString())) {
            CommonUtils.showToast(getApplicationContext(), "请输入正确手机号");
            return false;
        }
        return true;
    }

}
