/*
 * Password-reset screen: the user picks an area code, enters a phone number, requests an SMS code,
 * types a new password twice and submits. Requesting a code posts to /passport/phone_code and
 * hands the reply to SendCodeResponseHandler2, which clears codeSending and starts the countdown
 * timer. Submitting runs the validators in a fixed order, then posts to /passport/find_password
 * with FindPasswordResponseHandler. The package-private fields are the state those helper classes
 * read and write. Every error message goes through the single dialog field, which each validator
 * replaces, and the small dismiss listeners close whichever dialog it holds at click time.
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
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.utils.swipeBackLayout.SwipeBackLayout;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private TextView topTitle;
    private RelativeLayout backLayout;
    private View areaCodeView;
    private TextView areaCodeText;
    private EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Package-private so PasswordTextWatcher and ConfirmPasswordTextWatcher can read and rewrite
     * these fields in place.
     */
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    TextView codeTipsView;
    TextView codeTimeView;
    private TextView submitButton;
    Resources resources;
    /**
     * Created by SendCodeResponseHandler2 on the first successful send and reused on later ones;
     * cancelled in onDestroy.
     */
    VerifyCodeTimer codeTimer;
    /**
     * The dialog currently on screen. Each validator or response handler replaces it, and the
     * dismiss listeners act on this field at click time, not on the dialog they were built with.
     */
    CustomAlertDialog dialog;
    /**
     * Cached by validatePassword and validateConfirmPassword. checkPasswordsMatch compares these
     * two, so it must run after both.
     */
    private String password;
    private String confirmPassword;
    private SwipeBackLayout swipeBackLayout;
    /**
     * True from the moment a code request is posted until SendCodeResponseHandler2 gets a reply of
     * either kind. onClick ignores code taps while it is set, so only one request is in flight.
     */
    boolean codeSending;

    private Animation animation = null;

    private void submitResetPassword() {
        // Shows the progress dialog; FindPasswordResponseHandler dismisses it on both success and
        // failure.
        loading();
        String phone = phoneEdit.getText().toString();
        String password1 = this.passwordEdit.getText().toString();
        String password2 = confirmPasswordEdit.getText().toString();
        String msgCode = codeEdit.getText().toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password1", password1);
        params.put("password2", password2);
        params.put("msg_code", msgCode);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/passport/find_password"), new RequestParams(params),
                new FindPasswordResponseHandler(ForgetPasswordActivity.this, HttpBaseResponse.class));
    }

    private void sendPhoneCode() {
        // Set before the post, so a second tap that arrives before the reply is dropped by
        // onClick.
        codeSending = true;
        final String phone = phoneEdit.getText().toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code_type", "2");
        //区域码
        params.put("area_code", areaCodeText.getText().toString());
        // device_id is the phone number plus a fixed suffix, passed through CommonUtils.sha1, so
        // the same number always yields the same id.
        params.put("device_id", CommonUtils.sha1(phone + "DEVICE_ID_SALT_PLACEHOLDER"));
        // The handler receives the phone as it was sent, so analytics report this number even if
        // the field is edited before the reply arrives.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/passport/phone_code"), new RequestParams(params),
                new SendCodeResponseHandler2(ForgetPasswordActivity.this, HttpBaseResponse.class, phone));
    }

    /**
     * Only the phone field is checked before a code is requested; an empty number shows the error
     * dialog and nothing is posted.
     */
    private void sendCodeIfValid() {
        boolean isPhoneValid = validatePhone();
        if (!isPhoneValid) {
            return;
        }
        sendPhoneCode();
    }

    private void bindListeners() {
        topTitle.setText(resources.getString(R.string.forget_pwd));
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeTipsView.setOnClickListener(this);
        codeTimeView.setOnClickListener(this);
        // Both password fields display each character as '*' through the inner
        // MaskTransformationMethod.
        passwordEdit.setTransformationMethod(new MaskTransformationMethod());
        confirmPasswordEdit.setTransformationMethod(new MaskTransformationMethod());
        // Only the confirm field submits from the keyboard, through onEditorAction.
        confirmPasswordEdit.setOnEditorActionListener(this);
    }

    /**
     * Called by FindPasswordResponseHandler when the server returns result 1. Closing this dialog
     * through SuccessDialogDismissListener also finishes the activity.
     */
    final void showSuccessDialog() {
        dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addTextContent(getString(R.string.update_pwd_success));
        dialog.setPositiveClickListener(new SuccessDialogDismissListener(this));
        dialog.show();
    }

    private void validateAndSubmit() {
        // && short-circuits, so the checks run left to right and only the first failure shows its
        // dialog; with an empty code, for example, the password fields are never read. This order
        // also guarantees that password and confirmPassword are fresh when checkPasswordsMatch
        // compares them.
        if (validatePhone() && validateCode() && validatePassword() && validateConfirmPassword() && checkPasswordsMatch()) {
            submitResetPassword();
        }
    }

    private boolean validatePhone() {
        // Only emptiness is checked; any non-empty text passes, whatever its length or characters.
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("请输入正确手机号");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new PhoneErrorDismissListener(this));
            dialog.show();
            return false;
        }
        return true;
    }

    private void initViews() {
        swipeBackLayout = findViewById(R.id.dragBackLayout);
        // Completing the swipe-back gesture closes the screen, just as the back button does.
        swipeBackLayout.setOnFinishScroll(() -> finish());
        topTitle = (TextView) findViewById(R.id.top_title);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        areaCodeView = findViewById(R.id.area_code_view);
        areaCodeText = (TextView) findViewById(R.id.area_code_text);
        areaCodeView.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.forget_pwd_phone);
        codeEdit = (EditText) findViewById(R.id.forget_pwd_verification_code);
        passwordEdit = (EditText) findViewById(R.id.forget_pwd);
        confirmPasswordEdit = (EditText) findViewById(R.id.forget_pwd_two);
        codeTipsView = (TextView) findViewById(R.id.forget_pwd_verification_code_tips);
        codeTimeView = (TextView) findViewById(R.id.forget_pwd_verification_code_tips_time);
        submitButton = (TextView) findViewById(R.id.forget_pwd_btn);
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
    }

    public boolean validateCode() {
        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("请输入验证码");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new CodeErrorDismissListener(this));
            dialog.show();
            return false;
        }
        return true;
    }


    public boolean validateConfirmPassword() {
        confirmPassword = confirmPasswordEdit.getText().toString();
        // Same rule as validatePassword: 4 to 16 characters, ASCII letters and digits only. The
        // checks run empty, then length, then format. So "ab" fails on length before format is
        // looked at, and "abc_1" (5 chars) passes length but fails format.
        String passwordRegex = "^[A-Za-z0-9]+$";
        Pattern passwordPattern = Pattern.compile(passwordRegex);
        Matcher passwordMatcher = passwordPattern.matcher(confirmPassword);
        if (TextUtils.isEmpty(confirmPassword)) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("再次输入密码不能为空");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new ForgetPasswordDismissListener2(this));
            dialog.show();
            return false;
        } else if (confirmPassword.length() < 4 || confirmPassword.length() > 16) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("再次输入密码长度有误");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new ForgetPasswordCancelListener(this));
            dialog.show();
            return false;
        } else if (!passwordMatcher.matches()) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("密码格式有误，只能为数字、字母");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new ForgetPasswordDismissListener(this));
            dialog.show();
            return false;
        }
        return true;
    }

    public boolean checkPasswordsMatch() {
        // A plain equals on the cached strings. password stays null until validatePassword has
        // run, so this must not be called before it.
        if (!password.equals(confirmPassword)) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("两次密码输入不相同");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new ForgetPasswordCloseListener(this));
            dialog.show();
            return false;
        }
        return true;
    }


    public boolean validatePassword() {
        // Cached here for checkPasswordsMatch, which runs later in validateAndSubmit.
        password = passwordEdit.getText().toString();
        String passwordRegex = "^[A-Za-z0-9]+$";
        Pattern passwordPattern = Pattern.compile(passwordRegex);
        Matcher passwordMatcher = passwordPattern.matcher(password);
        if (TextUtils.isEmpty(password)) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("密码不能为空");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new PasswordEmptyDismissListener(this));
            dialog.show();
            return false;
        } else if (password.length() < 4 || password.length() > 16) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("密码长度有误");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new PasswordLengthDismissListener(this));
            dialog.show();
            return false;
        } else if (!passwordMatcher.matches()) {
            dialog = new CustomAlertDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("密码格式有误，只能为数字、字母");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new PasswordFormatDismissListener(this));
            dialog.show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used when opening AreaCodeActivity in onClick.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String areaCode = data.getStringExtra("area_code");
            areaCodeText.setText(areaCode);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.area_code_view:
                // The request code 100 here must match the one checked in onActivityResult.
                startActivityForResult(new Intent(this, AreaCodeActivity.class), 100);
                break;
            case R.id.top_back:
                finish();
                break;
            case R.id.forget_pwd_verification_code_tips:
            case R.id.forget_pwd_verification_code_tips_time:
                // Both the hint and the countdown view route here, and a tap is dropped while a
                // request is pending.
                if (codeSending) {
                    return;
                }
                sendCodeIfValid();
                break;
            case R.id.forget_pwd_btn:
                validateAndSubmit();
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        resources = getResources();
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here because the timer's callbacks write to codeTimeView, and the timer keeps
        // running after the screen closes unless stopped.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        logger.log("keyEvent.getAction(): " + keyEvent);
        // A null event, as an IME action without a key event gives, returns false and leaves
        // handling to the system. Submission happens only on a key release.
        if (keyEvent == null) {
            return false;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // IME_NULL is what a plain Enter key reports, and IME_ACTION_SEND is the keyboard's
            // send action. The keyboard is hidden, then the same validation path as the submit
            // button runs.
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND) {
                CommonUtils.toggleKeyboard(false, ForgetPasswordActivity.this, confirmPasswordEdit);

                validateAndSubmit();
            }
        }
        // Any non-null event counts as handled, including the key-down that comes before
        // ACTION_UP.
        return true;
    }

    /**
     * Countdown shown in codeTimeView after a code is sent; defaultText is the label restored when
     * it ends.
     */
    class VerifyCodeTimer extends CountDownTimer {
        private String defaultText;

        public VerifyCodeTimer(String defaultText, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.defaultText = defaultText;
        }

        @Override
        public void onFinish() {
            // Re-enables the view that SendCodeResponseHandler2 made unclickable, so the next tap
            // requests a new code.
            codeTimeView.setClickable(true);
            codeTimeView.setText(defaultText);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value: 59,999 ms shows "59秒" and 999 ms shows "0秒".
            codeTimeView.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Shows each password character as '*' while keeping the real length, so cursor positions
     * still line up with the underlying text.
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
                return this.text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return this.text.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                // Every index maps to '*', whatever character is stored there.
                return '*';
            }
        }
    }
}
