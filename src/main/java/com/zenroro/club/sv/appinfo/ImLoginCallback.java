/*
 * Receives the IM SDK login result after the server login has succeeded. On success it persists
 * the IM account, token and login result, sets channel-specific home flags and opens HomeActivity
 * through the login view. On an exception or failure code it reports the failure and retries
 * through LoginManager.loginNetease after delayMs, sharing the manager's loginStarted counter.
 * Once retryLimit is reached, it clears the loading UI and shows a toast instead.
 */
package com.zenroro.club.sv.appinfo;

import android.content.Intent;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.zenroro.club.sv.bean.http.login.LoginResponse;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.thread.ui.UiThreadHandler;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.prefs.ImAccountStore;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.NIMInitManager;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * IM登录回调
 */
class ImLoginCallback implements RequestCallback<LoginInfo> {
	final LoginManager manager;
	final LoginResponse.LoginData loginData;
	final String loginType;
	final LoginInfo loginInfo;

	ImLoginCallback(final LoginManager manager, LoginResponse.LoginData data, String loginType, LoginInfo info) {
		this.manager = manager;
		loginData = data;
		this.loginType = loginType;
		loginInfo = info;
	}

	@Override
	public void onSuccess(LoginInfo param) {
		NIMInitManager.IM_LOGOUT = false;
		AppLogger.getInstance().log("IM登录成功");
		ImAccountStore.setImAccount("" + loginData.getUid());
		ImAccountStore.setImToken(loginData.getNetease_token());
		// Login modes 1, 4 and 5 are recorded as phone logins; any other mode stores false.
		manager.loginPrefs.put("is_phone_login", manager.loginMode == 1 || manager.loginMode == 4 || manager.loginMode == 5);
		manager.saveOpenId("" + loginData.getUid());
		manager.saveLoginResult(loginData, loginType);
		ChatManager.setAccount("" + loginData.getUid());

		Intent intent = new Intent(manager.appContext, HomeActivity.class);
		SpUtils spUtils = SpUtils.getInstance(manager.appContext, "file_settings");
		String tab = (String) spUtils.get("in_home_tab", "");
		if(!TextUtils.isEmpty(tab)){
			intent.putExtra("tab",tab);
		}
		// This applies only for the main app on a special channel. Each flag is true when the
		// server's list includes this channel's id, and false otherwise, including when the list
		// is null.
		if(manager.isSpecialChannel()&&manager.isMainApp()){
			if(loginData.getHiddenlive()!=null&&loginData.getHiddenlive().contains(manager.getChannelId())){
				spUtils.put("in_home_hidden_live",true);
			}else{
				spUtils.put("in_home_hidden_live",false);
			}
			if(loginData.getHiddenrec()!=null&&loginData.getHiddenrec().contains(manager.getChannelId())){
				spUtils.put("in_home_hidden_tab",true);
			}else{
				spUtils.put("in_home_hidden_tab",false);
			}
		}
		// Navigation happens only while a login view is attached; otherwise the session data above
		// is saved but no screen opens.
		if (manager.loginView != null) {
			manager.loginView.startActivity2(intent);
			manager.loginView.onLoginFailed();
			OneKeyLoginManager.getInstance().setLoadingVisibility(false);

		}
	}

	@Override
	public void onException(Throwable exception) {
		manager.reportNeteaseLoginFail("" + loginData.getUid(), loginData.getToken(),
				loginData.getNetease_token(), "onException:" + exception.toString());

		// The counter is incremented inside the delayed task, just before the retry. For example,
		// with loginStarted 0 and retryLimit 3, up to three retries run; the failure after the
		// third finds 3 < 3 false and gives up.
		if (manager.loginStarted < manager.retryLimit) {
			LoginInfo info = loginInfo;
			UiThreadHandler.postDelayed(() -> {
				++manager.loginStarted;
				manager.loginNetease(info, loginData, loginType);
			}, manager.delayMs);
		} else {
			manager.loginView.dismissLoading();
			CommonUtils.showToast(manager.appContext, "IM登录异常");
			AppLogger.getInstance().error(exception.toString());
		}
	}

	@Override
	public void onFailed(int code) {
		manager.reportNeteaseLoginFail("" + loginData.getUid(), loginData.getToken(),
				loginData.getNetease_token(), "onFailed:" + code);

		if (manager.loginStarted < manager.retryLimit) {
			LoginInfo info = loginInfo;
			UiThreadHandler.postDelayed(() -> {
				++manager.loginStarted;
				manager.loginNetease(info, loginData, loginType);
			}, manager.delayMs);
		} else {
			OneKeyLoginManager.getInstance().setLoadingVisibility(false);
			manager.loginView.dismissLoading();
			CommonUtils.showToast(manager.appContext, "IM登录失败" + code);
		}
	}
};
