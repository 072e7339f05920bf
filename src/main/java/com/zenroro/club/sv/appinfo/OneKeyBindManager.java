/*
 * Binds a phone number through the one-key auth SDK. startOneKeyBind opens the SDK's auth page
 * themed for binding. When the user confirms, the returned token is posted to the server's bind
 * endpoint, with BindPhoneCallback handling the reply. If the auth page cannot be opened, the code
 * falls back to the manual BindPhoneActivity.
 */
package com.zenroro.club.sv.appinfo;

import android.content.Intent;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.MainApplication;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.login.LoginResponse;
import com.zenroro.club.sv.bean.http.login.OnekeyLoginResult;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.login.activity.BindPhoneActivity;
import com.zenroro.club.sv.util.OneKeyLoginConfigs;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.common.utils.NetworkUtils;

import java.util.HashMap;

/**
 * 闪验一键绑定逻辑
 */
public class OneKeyBindManager {
	private static OneKeyBindManager instance = null;

	private OneKeyBindManager(){}

	/**
	 * Lazy singleton with double-checked locking; the instance has no fields of its own.
	 */
	public static OneKeyBindManager getInstance() {
		if (instance == null) {
			synchronized (OneKeyBindManager.class) {
				if (instance == null) {
					instance = new OneKeyBindManager();
				}
			}
		}
		return instance;
	}


	public void startOneKeyBind(final BaseActivity activity, int requestCode) {
		OneKeyLoginManager.getInstance().setAuthThemeConfig(OneKeyLoginConfigs.buildBindPhoneAuthConfig(activity, requestCode), null);
		// The first listener reports whether the auth page opened, with 1000 logged as success.
		// The second reports the user's action on that page.
		OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
			if (1000 == code) {
				Log.e("SY-onkey-bind", "拉起授权页成功： _code==" + code + "   _result=="+ result);
			} else {
				//授权页拉起失败再进行页面跳转
				activity.startActivity(new Intent(activity, BindPhoneActivity.class));
				Log.e("SY-onkey-bind", "拉起授权页失败： _code==" + code + "   _result==" + result);
			}

		}, (code, result) -> {
			// 1011 is logged as the user backing out, so only a log entry is written.
			if (1011 == code) {
				Log.e("SY-onkey-bind", "用户点击授权页返回： _code==" + code + "   _result=="+ result);
			} else if (1000 == code) {
				Log.e("SY-onkey-bind", "用户点击bind手机号获取token成功： _code==" + code);
				// The token is parsed from the SDK's JSON result with fastjson before the network
				// check. When offline, that check aborts with a toast and hides the loading
				// indicator while leaving the auth page open.
				OnekeyLoginResult r = com.alibaba.fastjson.JSON.parseObject(result, OnekeyLoginResult.class);
				if (!NetworkUtils.isNetworkAvailable(MainApplication.getContext())) {
					CommonUtils.showToast(MainApplication.getContext(), "没有网络连接,请检查你的网络环境");
					OneKeyLoginManager.getInstance().setLoadingVisibility(false);
					return;
				}
				getInstance().bindPhone(activity, r.getToken());
			} else {
				Log.e("SY-onkey-bind", "用户点击bind获取token失败： _code==" + code + "   _result==" + result);
				if (!NetworkUtils.isNetworkAvailable(MainApplication.getContext())) {
					CommonUtils.showToast(MainApplication.getContext(), "没有网络连接,请检查你的网络环境");
					OneKeyLoginManager.getInstance().setLoadingVisibility(false);
				}
				// Any other code closes the auth page, after a no-network toast when offline.
				OneKeyLoginManager.getInstance().finishAuthActivity();
			}
		});
	}


	private void bindPhone(final BaseActivity activity, String token) {
		// Starts from the shared login parameters and adds the SDK token as code, plus the app id;
		// the reply is parsed as LoginResponse.
		HashMap<String, String> map = CommonUtils.getLoginParams();
		map.put("code", token);
		map.put("appId", "YOUR_SHANYAN_APP_ID");
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/passport/bind_phone_onekey"),
				new RequestParams(map), new BindPhoneCallback(this, LoginResponse.class, activity));
	}

}
