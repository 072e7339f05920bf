/*
 * Password login screen. It reads the phone number and password, validates them locally with a
 * toast on failure, and hands valid input to LoginManager.loginWithPhone along with the host
 * activity. Login runs from the login button or from a send or enter key action on the password
 * field. init, called from onViewCreated, wires the click and text listeners. It also subscribes
 * to account-blocked events and opens customer service when the blocked contact way is PHONE. The
 * host must be a PhoneLoginActivity, because getActivity is cast to it and its disposables hold
 * the subscription.
 */
package com.zenroro.club.sv.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.base.ui.view.dialog.AccountBlockDialog;
import com.zenroro.club.sv.live.activity.KeFuActivity;
import com.zenroro.club.sv.login.activity.ForgetPasswordActivity;
import com.zenroro.club.sv.login.activity.PhoneLoginActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.EventKeys;
import com.zy.tianwo.chat.R;

import analytics.trace.point.TracePointTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneLoginFragment extends LazyFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText usernameInput;
    private EditText passwordInput;
    private TextView loginButton;
    private TextView forgetPasswordView;

    /**
     * These fields are filled by the validators, and login reads them right after validation
     * succeeds.
     */
    private String phone;
    private String password;
    private TextView verifyLoginView;

    /**
     * Only emptiness is checked; the number's format is not.
     */
    private boolean validatePhone() {
        phone = usernameInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(getAppContext(), "请输入正确手机号");
            return false;
        }

        return true;
    }

    /**
     * Checks run in order: empty, length 4 to 16, then letters and digits only. For example, "abc"
     * fails on length, "abc_12" passes length but fails the pattern, and "abc12" passes.
     */
    private boolean validatePassword() {
        password = passwordInput.getText().toString();
        String reg = "^[A-Za-z0-9]+$";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(password);
        if (TextUtils.isEmpty(password)) {
            CommonUtils.showToast(getAppContext(), "密码长度有误");
            return false;
        } else {
            if (password.length() < 4 || password.length() > 16) {
                CommonUtils.showToast(getAppContext(), "密码长度有误");
                return false;
            }

            if (!mat.matches()) {
                CommonUtils.showToast(getAppContext(), "密码格式有误，只能为数字、字母");
                return false;
            }
        }

        return true;
    }

    private PhoneLoginActivity getPhoneLoginActivity() {
        return (PhoneLoginActivity) getActivity();
    }

    public void login() {
        // The && stops at the first failure, so a bad phone shows one toast and the password is
        // not checked.
        if (validatePhone() && validatePassword()) {
            LoginManager.getInstance().loginWithPhone(getPhoneLoginActivity(), phone, password);
        }
    }

    public void init(View view) {
        usernameInput = (EditText) view.findViewById(R.id.login_username_input);
        passwordInput = (EditText) view.findViewById(R.id.login_password_input);
        verifyLoginView = (TextView) view.findViewById(R.id.verifyLoginTv);
        verifyLoginView.setOnClickListener(this);
        forgetPasswordView = (TextView) view.findViewById(R.id.login_forget_password);
        loginButton = (TextView) view.findViewById(R.id.login_btn_text);
        forgetPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        usernameInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        usernameInput.addTextChangedListener(new UsernameTextWatcher(this));

        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        passwordInput.setOnEditorActionListener(this);

        // The subscription is added to the activity's disposables, so it is disposed with them.
        // Results are observed on the main thread because the handler starts an activity.
        getPhoneLoginActivity().addDisposable(TracePointTracker
                .observe(EventKeys.ACCOUNT_BLOCKED, AccountBlockDialog.ContactWay.class)
                .filter((io.reactivex.functions.Predicate<AccountBlockDialog.ContactWay>) contactWay -> contactWay == AccountBlockDialog.ContactWay.PHONE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(contactWay -> {
                    KeFuActivity.startCustomService("login_account_blocked", getPhoneLoginActivity());
                })
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_text:
                login();
                break;
            case R.id.login_forget_password:
                startActivity(new Intent(getPhoneLoginActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.login_password_input:
                // A tap on the password field makes it focusable, so it can receive input.
                passwordInput.setFocusable(true);
                break;
            case R.id.login_username_input:
                usernameInput.setFocusable(true);
                break;
            // This publishes false on LOGIN_MODE_SWITCH, while VerifyCodeLoginFragment publishes
            // true for the opposite switch.
            case R.id.verifyLoginTv:
                //切换验证码登录
                TracePointTracker.track(EventKeys.LOGIN_MODE_SWITCH, Boolean.valueOf(false));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's layout_ attributes from XML are not
        // applied against the container.
        return inflater.inflate(R.layout.fragment_phone_login, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears LoginManager's login view when the fragment is destroyed.
        LoginManager.getInstance().setLoginView((LoginManager.LoginView) null);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Without a key event the method returns false, leaving the action to the system's default
        // handling.
        if (event == null) {
            return false;
        }
        // Only key-up triggers login, so one key press logs in once instead of twice. Every other
        // non-null event is consumed by returning true.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND) {
                // if password input blank or invalid, show err tip.
                CommonUtils.toggleKeyboard(false, getPhoneLoginActivity(), passwordInput);
                login();
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }
}
