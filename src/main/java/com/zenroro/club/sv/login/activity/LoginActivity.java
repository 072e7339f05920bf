/*
 * Login and registration entry screen. The user picks a sex and an age, then signs in with one-key
 * phone login or WeChat, both started through the LoginManager singleton. The activity implements
 * LoginManager.LoginView, exposing loading, toast, navigation and failure callbacks, and removes
 * itself from the manager in onDestroy. Sex and age choices are written straight into
 * LoginManager's registration info as they change. It also opens the agreement pages and customer
 * service, and it listens for account-blocked events.
 */
package com.zenroro.club.sv.login.activity;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.NumberPickerView;
import com.zenroro.club.sv.base.ui.view.dialog.AccountBlockDialog;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.live.activity.KeFuActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.EventKeys;
import analytics.trace.point.TracePointTracker;
import com.zy.tianwo.chat.R;

import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.Random;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 登陆界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginManager.LoginView, CustomAdapt {

    private TextView numberText;
    private NumberPickerView agePicker;

    private void setupAgePicker() {
        agePicker = findViewById(R.id.numberPicker);

        // The 43 slots hold the labels "18" to "60". Index i - 18 puts age 18 at slot 0 and age 60
        // at slot 42, matching the min and max set below.
        String[] values = new String[43];
        for (int i = 18; i < 61; i++) {
            values[i - 18] = "" + i;
        }
        agePicker.setDisplayedValues(values);
        agePicker.setMinValue(18);
        agePicker.setMaxValue(60);
        // 25 is only the starting position. The listener is attached afterwards and fires only on
        // changes, so no age reaches registration info until the user moves the picker.
        agePicker.setValue(25);
        agePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            LoginManager.getInstance().getRegistInfo().setAge(newVal);
        });


    }

    @Override
    public WeakReference<Context> getActivityRef() {
        // Returns a fresh weak reference on every call, so whoever holds it does not keep the
        // activity alive.
        return new WeakReference<>(this);
    }

    @Override
    public void onLoginFailed() {
        ActivityTracker.finishOthers(this);
    }

    @Override
    public void showLoading() {
        loading();
    }


    public void initViews() {
        numberText = (TextView) findViewById(R.id.numberTv);
        // Shows a random figure from 100000 to 119999; see randomNumber.
        numberText.setText(randomNumber(100000, 120000));

        findViewById(R.id.agreement_menu_regist).setOnClickListener(this);
        findViewById(R.id.agreement_menu_login).setOnClickListener(this);
        findViewById(R.id.customerServiceTv).setOnClickListener(this);
        findViewById(R.id.phoneLoginTv).setOnClickListener(this);
        findViewById(R.id.wechatLoginTv).setOnClickListener(this);

        RadioGroup sexRg = findViewById(R.id.sexRg);

        sexRg.setOnCheckedChangeListener((group, checkedId) -> {
            // manRBt maps to 1 and any other checked button to 2. Nothing is written until the
            // selection changes.
            LoginManager.getInstance().getRegistInfo().setSex(checkedId == R.id.manRBt ? 1 : 2);
        });

        setupAgePicker();


        // Only ACCOUNT_BLOCKED events whose contact way is WECHAT pass. Each one opens
        // customer service tagged login_account_blocked.
        addDisposable(TracePointTracker.observe(EventKeys.ACCOUNT_BLOCKED, AccountBlockDialog.ContactWay.class)
                .filter((Predicate<AccountBlockDialog.ContactWay>) contactWay -> contactWay == AccountBlockDialog.ContactWay.WECHAT)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(contactWay -> KeFuActivity.startCustomService("login_account_blocked", LoginActivity.this)));
    }

    @Override
    protected void initImmbar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.main_title_bg)
                .keyboardEnable(keyboardEnable())
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showToast(String msg) {
        // The LoginView toast callback shows an account-block dialog with msg, offering WeChat as
        // the contact way.
        new AccountBlockDialog(this, msg, AccountBlockDialog.ContactWay.WECHAT).show();
    }


    @Override
    public void onBackPressed() {
        // Back exits the app rather than returning anywhere: after ActivityTracker.finishAll this
        // activity finishes and the process is killed.
        ActivityTracker.finishAll();
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //用户协议
            case R.id.agreement_menu_regist:
                Intent aggress = new Intent(this, BannerWebViewActivity.class);
                // Both agreement entries open BannerWebViewActivity, passing the page URL under
                // hall_master_data along with a title.
                aggress.putExtra("hall_master_data", DomainConfig.buildUrl("/h5/guide/license"));
                aggress.putExtra("title", "用户注册协议");
                startActivity(aggress);
                break;
            //隐私政策
            case R.id.agreement_menu_login:
                Intent secret = new Intent(this, BannerWebViewActivity.class);
                secret.putExtra("hall_master_data", DomainConfig.getNewsBannerUrl());
                secret.putExtra("title", "用户隐私政策");
                startActivity(secret);
                break;

            case R.id.customerServiceTv:
                KeFuActivity.startCustomService("phone_login", this);
                break;
            case R.id.phoneLoginTv:
                LoginManager.getInstance().startOnekeyLogin(this);
                break;
            case R.id.wechatLoginTv:
                LoginManager.getInstance().loginWithWechat(this);
                AnalyticsTracker.getInstance().trackWechatLoginClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initViews();

        // The optional msg_tips extra is shown once as a toast when the screen opens.
        String msg = getIntent().getStringExtra("msg_tips");
        if (!TextUtils.isEmpty(msg)) {
            CommonUtils.showToast(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the LoginManager singleton, so the singleton no longer
        // references the destroyed activity.
        LoginManager.getInstance().setLoginView(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the one-key login SDK's loading indicator each time the screen returns to the
        // foreground.
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
    }


    @Override
    public void dismissLoading() {
        dismissProgerssDialog();
    }

    /**
     * The result lies in [Min, Max): with 100000 and 120000, nextInt(20000) yields 0 to 19999,
     * giving 100000 to 119999. Max must exceed Min, because nextInt rejects a bound of zero or
     * less.
     */
    public static String randomNumber(int Min, int Max) {
        Random random = new Random();
        return random.nextInt(Max - Min) + Min + "";
    }


    @Override
    public void startActivity2(Intent intent) {
        startActivity(intent);
    }

    /**
     * With isBaseOnWidth false, AutoSize scales the layout against a design height of 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
