/*
 * SMS code login screen. sendVerifyCode posts the phone, a code type and the area code to
 * /passport/phone_code. The response goes to SendCodeCallback, which updates this fragment's
 * package-visible fields: sending, retryCount, countDownTimer and the two tip views. Login
 * requires a non-empty phone and code, shows a dialog when either is missing, and then calls
 * LoginManager.loginWithCaptcha. The area code is picked in AreaCodeActivity using request code
 * 100. onViewCreated must call init before bindClickListeners, because the listeners attach to
 * views that init finds.
 */
package com.zenroro.club.sv.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.net.LoginState;
import com.zenroro.club.sv.login.activity.AreaCodeActivity;
import com.zenroro.club.sv.login.activity.PhoneLoginActivity;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.EventKeys;
import com.zy.tianwo.chat.R;

import analytics.trace.point.TracePointTracker;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeLoginFragment extends LazyFragment implements View.OnClickListener {
    private TextView loginView;
    /**
     * SendCodeCallback creates this timer on the first successful send, and onDestroy cancels it.
     */
    CodeCountDownTimer countDownTimer;
    /**
     * It starts at 1, so the callback's limit of 3 allows only one automatic retry for the
     * fragment's lifetime.
     */
    int retryCount = 1;
    private View areaCodeView;

    private TextView areaCodeText;
    private EditText phoneInput;
    private EditText codeInput;
    TextView codeTipsView;
    TextView codeTipsTimeView;
    private TextView phoneLoginView;

    public void init(View view) {
        areaCodeView = view.findViewById(R.id.area_code_view);
        phoneInput = (EditText) view.findViewById(R.id.phone);
        areaCodeText = (TextView) view.findViewById(R.id.area_code_text);

        codeInput = (EditText) view.findViewById(R.id.verification_code);
        codeTipsView = (TextView) view.findViewById(R.id.verification_code_tips);
        codeTipsTimeView = (TextView) view.findViewById(R.id.verification_code_tips_time);

        loginView = (TextView) view.findViewById(R.id.loginTv);
        phoneLoginView = (TextView) view.findViewById(R.id.phoneLoginTv);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * True while a request is in flight. onClick ignores send taps while it is set, and the
     * callback clears it on both success and failure.
     */
    boolean sending;

    final void sendVerifyCode() {
        // SEND_MSG marks a send in progress. The callback retries only while loginType still holds
        // it, so another mode setting it elsewhere stops retries.
        if (LoginManager.loginType != LoginState.SEND_MSG) {
            LoginManager.loginType = LoginState.SEND_MSG;
        }
        sending = true;
        String phone = phoneInput.getText().toString();
        Map<String, String> genericParams = new HashMap<>();
        genericParams.put("phone", phone);
        genericParams.put("code_type", 4 + "");
        // The area code comes from the text view, which holds the layout's value until a pick in
        // AreaCodeActivity replaces it.
        genericParams.put("area_code", areaCodeText.getText().toString());
        RequestParams params = new RequestParams(genericParams);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/passport/phone_code"), params, new SendCodeCallback(this, HttpBaseResponse.class, phone));
    }

    private void onSendCodeClick() {
        // Only taps go through validation. Callback retries call sendVerifyCode directly and reuse
        // the phone currently in the field.
        if (!validatePhone()) {
            return;
        }
        sendVerifyCode();
    }

    private void bindClickListeners() {
        areaCodeView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        codeTipsView.setOnClickListener(this);
        codeTipsTimeView.setOnClickListener(this);
        phoneLoginView.setOnClickListener(this);
    }

    private void doLogin() {
        String phone = phoneInput.getText().toString();
        String verifyCode = codeInput.getText().toString();
        LoginManager.getInstance().loginWithCaptcha(getPhoneLoginActivity(), phone, verifyCode);
    }


    private PhoneLoginActivity getPhoneLoginActivity() {
        return (PhoneLoginActivity) getActivity();
    }

    private void onLoginClick() {
        if (validatePhone() && validateCode()) {
            doLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the area code unchanged, and only request 100 is handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                String areaCode = data.getStringExtra("area_code");
                areaCodeText.setText(areaCode);
                break;
        }
    }

    private CustomAlertDialog dialog;

    private boolean validatePhone() {
        boolean res = true;
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            res = false;
            // A new dialog is built on each failure, and the field keeps the latest one so the OK
            // button can dismiss it.
            dialog = new CustomAlertDialog(getActivity());
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("请输入正确手机号");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), v -> dialog.dismiss());
            dialog.show();
        }
        return res;
    }

    /**
     * Only emptiness is checked; the server judges whether the code is correct.
     */
    public boolean validateCode() {
        boolean res = true;
        String verifyCode = codeInput.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            res = false;
            dialog = new CustomAlertDialog(getActivity());
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("请输入验证码");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), v -> dialog.dismiss());
            dialog.show();
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_code_view:
                //区号展示列表
                Intent intent = new Intent(getActivity(), AreaCodeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.verification_code_tips:
            case R.id.verification_code_tips_time:
                // to send code
                if (sending) break;
                onSendCodeClick();
                break;
            case R.id.loginTv:
                // to login
                onLoginClick();
                break;
            // This publishes true on LOGIN_MODE_SWITCH, while PhoneLoginFragment publishes false
            // for the opposite switch.
            case R.id.phoneLoginTv:
                //切换密码登录
                TracePointTracker.track(EventKeys.LOGIN_MODE_SWITCH, Boolean.valueOf(true));
                break;
        }
    }

    class CodeCountDownTimer extends CountDownTimer {

        private String finishText;

        public CodeCountDownTimer(String finishText, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.finishText = finishText;
        }

        @Override
        public void onFinish() {
            // This restores the clickability that SendCodeCallback turned off and puts back the
            // resend text.
            codeTipsTimeView.setClickable(true);
            codeTipsTimeView.setText(finishText);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59500 ms left shows "59秒".
            codeTipsTimeView.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_code_login, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its ticks stop updating the view after the fragment is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        LoginManager.getInstance().setLoginView((LoginManager.LoginView) null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        bindClickListeners();
    }
}
