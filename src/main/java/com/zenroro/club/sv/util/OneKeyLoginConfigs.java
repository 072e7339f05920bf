/*
 * Builds the UI configuration for the one-key login SDK's phone-number authorization page in two
 * variants, one for login and one for binding a phone number. Both methods build the same layout:
 * a loading view, a divider, the app logo, the number field, a slogan, an action button, a "use
 * other number" link and two agreement links. They differ in title and button text and in what the
 * link's click does. Login opens PhoneLoginActivity and calls releaseOnekey, while binding opens
 * BindPhoneActivity, optionally for a result. Each call inflates new views.
 */
package com.zenroro.club.sv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.login.activity.BindPhoneActivity;
import com.zenroro.club.sv.login.activity.PhoneLoginActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public class OneKeyLoginConfigs {

    /**
     * The link's click handler captures this context and uses it to start PhoneLoginActivity.
     */
    public static ShanYanUIConfig buildOneKeyLoginConfig(Context context) {
        // Inflated with no parent, so it has no layout params; MATCH_PARENT params are set next so
        // that it fills the page.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.onekey_loading, null);
        loadingView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_other_phone = new TextView(context);
        tv_other_phone.setText("使用其他号码");
        tv_other_phone.setTextColor(Color.parseColor("#80000000"));
        tv_other_phone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        // The 10 dp padding enlarges the link's touch area around the 11 dp text.
        int ss = AutoSizeUtils.dp2px(context, 10);
        tv_other_phone.setPadding(ss, ss, ss, ss);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A top margin of 372 dp, converted with DensityUtils2, combined with CENTER_HORIZONTAL
        // positions the link.
        params.setMargins(0, DensityUtils2.dpToPx(372f), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_other_phone.setLayoutParams(params);
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.main_title_line_color));
        // Full width and 1 tall; this height is in raw pixels, not dp.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        line.setLayoutParams(params2);
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();
        builder.setFullScreen(false);
        builder.setStatusBarHidden(false);
        builder.setLightColor(true);
        builder.setStatusBarColor(ContextCompat.getColor(context, R.color.white));
        builder.setNavColor(ContextCompat.getColor(context, R.color.white));
        builder.setNavText("一键登录");
        builder.setNavTextColor(ContextCompat.getColor(context, R.color.black));
        builder.setNavTextSize(15);
        // Added with a null click listener, so the divider only draws.
        builder.addCustomView(line, false, false, null);
        builder.setNavReturnImgHidden(false);
        builder.setLogoImgPath(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
        builder.setLogoWidth(62);
        builder.setLogoHeight(62);
        // Vertical offsets grow from the logo (50) to the number (157), the slogan (190) and the
        // button (305), stacking them from top to bottom.
        builder.setLogoOffsetY(50);
        builder.setNumberColor(ContextCompat.getColor(context, R.color.main_color));
        builder.setNumFieldOffsetY(157);
        builder.setNumberSize(20);
        builder.setDialogDimAmount(0.0f);
        builder.setSloganHidden(false);
        builder.setSloganOffsetY(190);
        builder.setSloganTextSize(11);
        builder.setSloganTextColor(Color.parseColor("#80000000"));
        builder.setLogBtnText("一键登录");
        builder.setLogBtnTextColor(ContextCompat.getColor(context, R.color.white));
        builder.setLogBtnTextSize(16);
        builder.setLogBtnHeight(47);
        builder.setLogBtnOffsetY(305);
        // The screen width in pixels is converted to dp and reduced by 35, so the button spans
        // nearly the full width.
        builder.setLogBtnWidth(ScreenUtil.px2dip(ScreenUtils.getScreenSize(context)[0]) - 35);
        builder.setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.onekey_login_bg));
        // "use another number": close the one-key page and open phone login
        builder.addCustomView(tv_other_phone, false, false, (ctx, v) -> {
            OneKeyLoginManager.getInstance().finishAuthActivity();
            context.startActivity(new Intent(context, PhoneLoginActivity.class));
            LoginManager.getInstance().releaseOnekey();
        });
        builder.setAppPrivacyOne("用户注册协议", DomainConfig.buildUrl("/h5/guide/license"));
        builder.setAppPrivacyTwo("用户隐私协议", DomainConfig.getNewsBannerUrl());
        builder.setAppPrivacyColor(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.agreement_content_color));
        builder.setPrivacyText("勾选即代表同意", "", "", "", "");
        builder.setPrivacyOffsetBottomY(20);
        builder.setPrivacyState(true);
        builder.setPrivacyTextSize(11);
        builder.setPrivacyOffsetX(26);
        builder.setPrivacyNavColor(ContextCompat.getColor(context, R.color.white));
        // Hands over the view inflated at the start of the method.
        builder.setLoadingView(loadingView);
        builder.setCheckedImgPath(ContextCompat.getDrawable(context, R.drawable.cb_select));
        builder.setUncheckedImgPath(ContextCompat.getDrawable(context, R.drawable.cb_unselect));
        builder.setCheckBoxMargin(8, 0, 8, 15);
        return builder.build();
    }

    /**
     * Takes an Activity because startActivityForResult needs one. The layout matches
     * buildOneKeyLoginConfig except for the title, the button text and the link action.
     */
    public static ShanYanUIConfig buildBindPhoneAuthConfig(Activity context, int requestCode) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.onekey_loading, null);
        loadingView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_other_phone = new TextView(context);
        tv_other_phone.setText("使用其他号码");
        tv_other_phone.setTextColor(Color.parseColor("#80000000"));
        tv_other_phone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        int ss = AutoSizeUtils.dp2px(context, 10);
        tv_other_phone.setPadding(ss, ss, ss, ss);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtils2.dpToPx(372f), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_other_phone.setLayoutParams(params);
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.main_title_line_color));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        line.setLayoutParams(params2);
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();
        builder.setFullScreen(false);
        builder.setStatusBarHidden(false);
        builder.setLightColor(true);
        builder.setStatusBarColor(ContextCompat.getColor(context, R.color.white));
        builder.setNavColor(ContextCompat.getColor(context, R.color.white));
        builder.setNavText("手机号绑定");
        builder.setNavTextColor(ContextCompat.getColor(context, R.color.black));
        builder.setNavTextSize(15);
        builder.addCustomView(line, false, false, null);
        builder.setNavReturnImgHidden(false);
        builder.setLogoImgPath(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
        builder.setLogoWidth(62);
        builder.setLogoHeight(62);
        builder.setLogoOffsetY(50);
        builder.setNumberColor(ContextCompat.getColor(context, R.color.main_color));
        builder.setNumFieldOffsetY(157);
        builder.setNumberSize(20);
        builder.setDialogDimAmount(0.0f);
        builder.setSloganHidden(false);
        builder.setSloganOffsetY(190);
        builder.setSloganTextSize(11);
        builder.setSloganTextColor(Color.parseColor("#80000000"));
        builder.setLogBtnText("一键绑定");
        builder.setLogBtnTextColor(ContextCompat.getColor(context, R.color.white));
        builder.setLogBtnTextSize(16);
        builder.setLogBtnHeight(47);
        builder.setLogBtnOffsetY(305);
        builder.setLogBtnWidth(ScreenUtil.px2dip(ScreenUtils.getScreenSize(context)[0]) - 35);
        builder.setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.onekey_login_bg));
        // "use another number": close the one-key page and open manual binding; -1 means no result expected
        builder.addCustomView(tv_other_phone, false, false, (ctx, v) -> {
            // Closes the auth page, then opens BindPhoneActivity from the captured Activity.
            OneKeyLoginManager.getInstance().finishAuthActivity();
            Intent intent = new Intent(context, BindPhoneActivity.class);
            if (requestCode == -1) {
                context.startActivity(intent);
            } else {
                // The result is delivered to the Activity passed in, under requestCode.
                context.startActivityForResult(intent, requestCode);
            }
        });
        builder.setAppPrivacyOne("用户注册协议", DomainConfig.buildUrl("/h5/guide/license"));
        builder.setAppPrivacyTwo("用户隐私协议", DomainConfig.getNewsBannerUrl());
        builder.setAppPrivacyColor(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.agreement_content_color));
        builder.setPrivacyText("勾选即代表同意", "", "", "", "");
        builder.setPrivacyOffsetBottomY(20);
        builder.setPrivacyState(true);
        builder.setPrivacyTextSize(11);
        builder.setPrivacyOffsetX(26);
        builder.setPrivacyNavColor(ContextCompat.getColor(context, R.color.white));
        builder.setLoadingView(loadingView);
        builder.setCheckedImgPath(ContextCompat.getDrawable(context, R.drawable.cb_select));
        builder.setUncheckedImgPath(ContextCompat.getDrawable(context, R.drawable.cb_unselect));
        builder.setCheckBoxMargin(8, 0, 8, 15);
        return builder.build();
    }
}
