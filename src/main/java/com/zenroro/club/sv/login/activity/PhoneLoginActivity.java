/*
 * Phone login screen that puts a password-login fragment and a verification-code fragment in one
 * container and switches between them. Both fragments are added once, with the code fragment
 * visible first. Later switches arrive as Boolean events on the login-mode key: true shows the
 * password fragment, false shows the code fragment, and each switch also changes the title. As
 * LoginManager's login view, it shows messages in a blocking dialog, shows and hides the base
 * loading dialog, and clears itself from LoginManager on destroy. Clicks open the agreement pages,
 * open customer service, or close the screen.
 */
package com.zenroro.club.sv.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.login.fragment.PhoneLoginFragment;
import com.zenroro.club.sv.login.fragment.VerifyCodeLoginFragment;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.AccountBlockDialog;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.live.activity.KeFuActivity;
import com.zenroro.club.sv.util.EventKeys;
import analytics.trace.point.TracePointTracker;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, LoginManager.LoginView {

    private TextView titleText;
    private RelativeLayout backButton;

    private PhoneLoginFragment passwordLoginFragment;
    private VerifyCodeLoginFragment verifyCodeLoginFragment;
    private FragmentManager fragmentManager;

    private View registerAgreementView;
    private View privacyAgreementView;


    /**
     * Wraps this activity in a new WeakReference on every call, so callers that hold it do not
     * keep the activity alive.
     */
    @Override
    public WeakReference<Context> getActivityRef() {
        return new WeakReference<>(this);
    }

    @Override
    public void startActivity2(Intent intent) {
        startActivity(intent);
    }

    /**
     * Despite the method name, the message appears in an AccountBlockDialog with the PHONE contact
     * way, not in a Toast.
     */
    @Override
    public void showToast(String msg) {
        new AccountBlockDialog(PhoneLoginActivity.this, msg, AccountBlockDialog.ContactWay.PHONE).show();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void dismissLoading() {
        dismissProgerssDialog();
    }

    /**
     * A failed login hands this activity to ActivityTracker.finishOthers.
     */
    @Override
    public void onLoginFailed() {
        ActivityTracker.finishOthers(this);
    }

    public void initViews() {
        titleText = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        backButton.setOnClickListener(this);

        registerAgreementView = findViewById(R.id.agreement_menu_regist);
        privacyAgreementView = findViewById(R.id.agreement_menu_login);
        registerAgreementView.setOnClickListener(this);
        privacyAgreementView.setOnClickListener(this);

        findViewById(R.id.customerServiceTv).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonelogin);

        // initViews must come before initFragments, because the fragment setup writes to
        // titleText.
        initViews();
        initFragments();
    }

    public void initFragments() {
        // switches between password login and verification code login
        addDisposable(TracePointTracker.observe(EventKeys.LOGIN_MODE_SWITCH, Boolean.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                .mainThread()).subscribe(isPwd -> {
            // The handler reads fragmentManager and both fragments only when an event is delivered
            // on the main thread, so those fields must be assigned below before any switch is
            // handled. Each event builds and commits its own transaction.
            if(isPwd){
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(passwordLoginFragment);
                transaction.hide(verifyCodeLoginFragment);
                transaction.commit();
                titleText.setText("密码登录");
            }else{
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(passwordLoginFragment);
                transaction.show(verifyCodeLoginFragment);
                transaction.commit();
                titleText.setText("验证码登录");
            }

        }));

        // Both fragments stay attached for the life of the activity. Switching only hides and
        // shows them, so each one keeps its own view state.
        passwordLoginFragment = new PhoneLoginFragment();
        verifyCodeLoginFragment = new VerifyCodeLoginFragment();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.flContainer, passwordLoginFragment);
        transaction.add(R.id.flContainer, verifyCodeLoginFragment);
        // Initial state: code login is visible and password login is hidden, matching the title
        // set below.
        transaction.hide(passwordLoginFragment);
        transaction.show(verifyCodeLoginFragment);
        transaction.commit();
        titleText.setText("验证码登录");

    }



    @Override
    protected void initImmbar() {
        // The group app variant calls transBarWith on the reg_top view instead of running the base
        // bar setup.
        if (!LoginManager.getInstance().isGroupAppVariant()) {
            super.initImmbar();
        } else {
            transBarWith(R.id.reg_top);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog and clears the LoginManager singleton's login view before the
        // base teardown, so LoginManager no longer points at this destroyed activity.
        dismissProgerssDialog();
        LoginManager.getInstance().setLoginView(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always just finishes this screen and skips the base class's back handling.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                PhoneLoginActivity.this.finish();
                break;
            case R.id.agreement_menu_regist:
                // Both agreement pages open in BannerWebViewActivity, which gets the page URL
                // under hall_master_data and the page title under title. The register page uses a
                // path built by DomainConfig; the privacy page uses the news banner URL.
                Intent intent = new Intent(PhoneLoginActivity.this, BannerWebViewActivity.class);
                intent.putExtra("hall_master_data", DomainConfig.buildUrl("/h5/guide/license"));
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
                break;
            case R.id.agreement_menu_login:
                Intent intent2 = new Intent(PhoneLoginActivity.this, BannerWebViewActivity.class);
                intent2.putExtra("hall_master_data", DomainConfig.getNewsBannerUrl());
                intent2.putExtra("title", "用户隐私政策");
                startActivity(intent2);
                break;
            case R.id.customerServiceTv:
                // Opens customer service, passing the string phone_login and this activity.
                KeFuActivity.startCustomService("phone_login", this);
                break;

        }

    }

}
