/*
 * Screen where a user sets a new password using a phone number, an SMS code and two password
 * entries. Tapping either code label checks the phone and posts a code request with the area code
 * chosen through AreaCodeActivity. The submit button, or the send action on the second field, runs
 * the validators in a fixed order and then posts the new password, whose response goes to
 * SetPasswordCallback. The validators share the dialog field for their error dialogs and fill
 * password and passwordAgain, which checkPasswordsMatch then compares. The success dialog logs out
 * and returns to LoginActivity.
 */
package com.zenroro.club.sv.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.utils.swipeBackLayout.SwipeBackLayout;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    EditText passwordEdit;
    EditText passwordAgainEdit;

    TextView codeTipsText;
    TextView codeTimeText;
    private TextView submitButton;
    private TextView titleText;
    private RelativeLayout backButton;

    CustomAlertDialog dialog;
    private String password;
    private String passwordAgain;

    /**
     * Resend countdown. It is cancelled in onDestroy when non-null, so its ticks stop updating
     * views after the screen is gone.
     */
    ResendCountDownTimer countDownTimer;

    /**
     * 重新发送验证码计时器
     */
    class ResendCountDownTimer extends CountDownTimer {

        private String finishText;

        public ResendCountDownTimer(String finishText, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.finishText = finishText;
        }

        @Override
        public void onFinish() {
            codeTimeText.setClickable(true);
            codeTimeText.setText(this.finishText);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59400 ms left shows 59 followed by 秒.
            codeTimeText.setText(millisUntilFinished / 1000 + "秒");

        }
    }

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        resources = getResources();
        // initViews must run first, because bindListeners uses the views it looks up.
        initViews();
        bindListeners();
    }

    Resources resources;

    private void bindListeners() {

        titleText.setText("设置密码");

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeTipsText.setOnClickListener(this);
        codeTimeText.setOnClickListener(this);
        // Both password fields use the MaskTransformationMethod below, so every character shows as
        // an asterisk.
        passwordEdit.setTransformationMethod(new MaskTransformationMethod());
        passwordAgainEdit.setTransformationMethod(new MaskTransformationMethod());
        // Only the confirmation field handles keyboard actions, which lets its send key submit the
        // form.
        passwordAgainEdit.setOnEditorActionListener(this);
    }

    private void initViews() {

        swipeBackLayout = (SwipeBackLayout) this.findViewById(R.id.dragBackLayout);
        swipeBackLayout.setOnFinishScroll(() -> finish());
        titleText = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        areaCodeView = findViewById(R.id.area_code_view);
        areaCodeText = (TextView) findViewById(R.id.area_code_text);
        areaCodeView.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.forget_pwd_phone);
        codeEdit = (EditText) findViewById(R.id.forget_pwd_verification_code);
        passwordEdit = (EditText) findViewById(R.id.forget_pwd);
        passwordAgainEdit = (EditText) findViewById(R.id.forget_pwd_two);
        codeTipsText = (TextView) findViewById(R.id.forget_pwd_verification_code_tips);
        codeTimeText = (TextView) findViewById(R.id.forget_pwd_verification_code_tips_time);
        submitButton = (TextView) findViewById(R.id.forget_pwd_btn);

        passwordEdit.addTextChangedListener(new FirstPasswordTextWatcher(this));
        passwordAgainEdit.addTextChangedListener(new SecondPasswordTextWatcher(this));
    }


    private View areaCodeView;

    private TextView areaCodeText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used when opening AreaCodeActivity; data must then be non-null.
        if(resultCode == RESULT_OK && requestCode == 100){
            String code = data.getStringExtra("area_code");
            areaCodeText.setText(code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd_verification_code_tips_time:
            case R.id.forget_pwd_verification_code_tips:
                // After a code request has gone out, later taps on either label are ignored.
                // Nothing in this class resets codeRequested.
                if(codeRequested)return;
                sendCodeIfValid();
                break;
            case R.id.forget_pwd_btn:
                submitIfValid();
                break;
            case R.id.top_back:
                this.finish();
                break;
            case R.id.area_code_view:
                Intent intent = new Intent(this, AreaCodeActivity.class);
                startActivityForResult(intent,100);
                break;
        }
    }

    /**
     * Set before the request is posted, so a second tap during the network call is already
     * blocked.
     */
    boolean codeRequested;

    private void sendCodeIfValid() {
        if (!validatePhone()) {
            return;
        }
        sendVerificationCode();
    }

    private void sendVerificationCode() {
        codeRequested = true;
        // Sends code_type 2 with the raw phone text and the area code label's current text. The
        // phone is also passed to ForgetPasswordCodeCallback.
        String phone = phoneEdit.getText().toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code_type", "2");
        params.put("area_code",areaCodeText.getText().toString());
        HttpClientManager.postWithBuvid(
                DomainConfig.buildUrl("/passport/phone_code"),
                new RequestParams(params),
                new ForgetPasswordCodeCallback(this, HttpBaseResponse.class,phone));
    }

    private void submitIfValid() {

        // Order matters: validatePassword and validateNewPassword store the two entries in fields
        // that checkPasswordsMatch reads, so the match check must come after both. Each validator
        // shows its own error dialog and the chain stops at the first failure, so at most one
        // dialog opens per attempt.
        if (!validatePhone()) {
            return;
        }
        if (!validateCode()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        if (!validateNewPassword()) {
            return;
        }
        if (!checkPasswordsMatch()) {
            return;
        }

        submitNewPassword();

    }

    private void submitNewPassword() {
        // The loading dialog opens before the request. The parameters start from
        // CommonUtils.getLoginParams, then the phone, both password entries and the SMS code are
        // added, all read fresh from the edits.
        loading();
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String passwordRe = passwordAgainEdit.getText().toString();
        String code = codeEdit.getText().toString();
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("phone", phone);
        params.put("new_password1", password);
        params.put("new_password2", passwordRe);
        params.put("msg_code", code);
        HttpClientManager.postWithBuvid(
                DomainConfig.buildUrl("/passport/set_password"),
                new RequestParams(params),
                new SetPasswordCallback(this, HttpBaseResponse.class));
    }

    final void showSuccessDialog() {
        // Replaces whatever dialog the field held. Touching outside closes the dialog without
        // running the positive action.
        dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addTextContent("密码设置成功");
        dialog.setPositiveClickListener(view -> {
            // Confirming logs out, finishes the other tracked activities, opens LoginActivity with
            // a slide-in enter animation and closes this screen. overridePendingTransition must
            // come after startActivity to take effect.
            dialog.dismiss();

            LoginManager.getInstance().logout();
            ActivityTracker.finishOthers(this);
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.alpha_out);
            finish();
        });
        dialog.show();
    }

    public boolean checkPasswordsMatch() {
        // Precondition: validatePassword has already run; otherwise password is null and equals
        // throws. The comparison is case sensitive, so abc1 and ABC1 do not match.
        if (!password.equals(passwordAgain)) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("两次密码输入不相同");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        return true;
    }

    public boolean validateNewPassword() {
        // Stores the confirmation for checkPasswordsMatch before any check runs, so it is kept
        // even when a check below fails.
        passwordAgain = passwordAgainEdit.getText().toString();
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher matcher = pattern.matcher(passwordAgain);
        if (TextUtils.isEmpty(passwordAgain)) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("再次输入密码不能为空");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        // Length must be 4 to 16 inclusive: abc fails with 3 characters, and a 17-character entry
        // fails too.
        if (!(passwordAgain.length() >= 4 && passwordAgain.length() <= 16)) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("再次输入密码长度有误");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        // Only ASCII letters and digits pass: abcd_1 is long enough but fails on the underscore,
        // while Abc123 passes.
        if (!matcher.matches()) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("密码格式有误，只能为数字、字母");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        return true;
    }

    public boolean validatePassword() {
        // Runs the same three checks as validateNewPassword, in the same order, on the first
        // entry, which it stores in password.
        password = passwordEdit.getText().toString();
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher matcher = pattern.matcher(password);
        if (TextUtils.isEmpty(password)) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("密码不能为空");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        if (!(password.length() >= 4 && password.length() <= 16)) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("密码长度有误");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        if (!matcher.matches()) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("密码格式有误，只能为数字、字母");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        return true;
    }

    public boolean validateCode() {
        // Only checks that the code is not empty.
        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("请输入验证码");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        return true;
    }

    private boolean validatePhone() {
        // Only an empty phone fails; there is no length or digit check here.
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("请输入正确手机号");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event can be null here, and it is logged as is.
        logger.log("keyEvent.getAction(): " + event);
        // An editor action that arrives without a KeyEvent returns false and submits nothing.
        if (event == null) {
            return false;
        }
        // Every non-null event is consumed, key-down included. Only key-up with IME_NULL (Enter)
        // or Send hides the keyboard and submits.
        if (event.getAction() == KeyEvent.ACTION_UP) {

            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND) {
                CommonUtils.toggleKeyboard(false, this, passwordAgainEdit);

                submitIfValid();

            }

            return true;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows an asterisk for every character while keeping the source length, so cursor and
     * selection positions still line up with the real text.
     */
    public class MaskTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        private class MaskedCharSequence implements CharSequence {
            private CharSequence text;

            public MaskedCharSequence(CharSequence text) {
                this.text = text;
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return text.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                // Every position reads as an asterisk, whatever the source character is.
                return '*';
            }
        }
    }
}
