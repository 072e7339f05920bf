/*
 * Handles the login request's reply. Success with a typed payload switches the static login type
 * to TOKEN and hands off to config loading and IM login; other replies clear the loading state and
 * show the message. A network failure clears the UI and publishes a listener on the domain
 * manager's subject. When that listener runs, the same login method is retried with the phone and
 * password captured here.
 */
package com.zenroro.club.sv.appinfo;

import android.os.Handler;

import com.zenroro.club.sv.bean.http.login.LoginResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.DomainManager;
import com.zenroro.club.sv.common.net.DomainSwitchListener;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.LoginState;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.login.activity.PhoneLoginActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

/**
 * 登录接口回调，请求失败时等待域名切换后按登录方式重新登录
 */
class RetryLoginCallback extends BaseJsonResponseHandler {
	final LoginManager manager;
	final String phone;
	final String password;

	RetryLoginCallback(final LoginManager manager, Class clz, String phone, String password) {
		super(clz);
		this.manager = manager;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void onFailure(Throwable e) {
		// Both handlers return early when the login view or its activity is gone, so no UI is
		// touched for a closed screen.
		if (manager.loginView == null || manager.loginView.getActivityRef().get() == null) return;
		AppLogger.getInstance().log("DOMAIN_FLOW", "报错");
		AppLogger.getInstance().error(e);
		manager.loginView.dismissLoading();
		OneKeyLoginManager.getInstance().setLoadingVisibility(false);
		manager.onOnekeyError();
		AppLogger.getInstance().log("DOMAIN_FLOW", "报错发送事件onNext");
		// Which retry runs is decided by LoginManager.loginType at the moment the listener is
		// invoked, not when the failure happened.
		DomainManager.INSTANCE.getSubject().onNext((DomainSwitchListener) switched -> {
			if (LoginManager.loginType == LoginState.WECHAT) {
				if (manager.loginView != null) {
					AppLogger.getInstance().log("DOMAIN_FLOW", "重新请求微信登录");
					manager.loginWithWechat(manager.loginView);
				}
			} else if(LoginManager.loginType == LoginState.ONEKEY) {
                AppLogger.getInstance().log("DOMAIN_FLOW", "一键登录code重新请求");
                OneKeyLoginManager.getInstance().finishAuthActivity();
                if (manager.loginView != null) {
                manager.loginView.showLoading();
                // new Handler() binds to the looper of the thread running the listener. After 1000
                // ms the view is checked again, because it may have detached during the wait.
                new Handler().postDelayed(() -> {
                    if (manager.loginView == null) return;
                    manager.loginView.dismissLoading();
                    manager.startOnekeyLogin(manager.loginView);
                },1000);
                }
            } else if (LoginManager.loginType == LoginState.CAPTCHA) {
				// Captcha and any other type both call startLoginIfOnline with the same phone and
				// password; only the log text differs.
				AppLogger.getInstance().log("DOMAIN_FLOW", "重新请求验证码登录");
				manager.startLoginIfOnline(phone, password);
			} else {
				AppLogger.getInstance().log("DOMAIN_FLOW", "重新请求手机登录");
				manager.startLoginIfOnline(phone, password);
			}
		});
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (manager.loginView == null || manager.loginView.getActivityRef().get() == null) return;
		AppLogger.getInstance().log("DOMAIN_FLOW", "登录接口调用成功");
		LoginResponse loginResponse = (LoginResponse) response;
		if (response.getResult() == 1
				&& loginResponse.getData() != null
				&& loginResponse.getData().getType() != null) {
			LoginManager.loginType = LoginState.TOKEN;
			manager.loadConfigAndLoginNetease(loginResponse.getData(), "" + loginResponse.getData().getUid());
			int uid = loginResponse.getData().getUid();
			AnalyticsTracker.getInstance().login(uid);
			AnalyticsTracker.getInstance().setUserId(uid);
		} else {
			OneKeyLoginManager.getInstance().setLoadingVisibility(false);
			manager.onOnekeyError();
			if (manager.loginView != null) {
				manager.loginView.dismissLoading();
			}
			// A -100 result on a phone or main login screen is shown through the view's own toast;
			// every other error uses an application-context toast.
			if (response.getResult() == -100 && (manager.loginView instanceof PhoneLoginActivity || manager.loginView instanceof LoginActivity)){
				manager.loginView.showToast(response.getMsg());
			} else {
				CommonUtils.showToast(manager.appContext, response.getMsg());
			}
		}
	}
}
