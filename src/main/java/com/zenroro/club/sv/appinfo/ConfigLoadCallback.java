/*
 * Handles the config response during login: it copies server switches and links into the
 * file_settings preferences, refreshes session actions and tells the waiting ConfigCallback to
 * continue. The failure path also calls the callback, so login goes on without fresh config. A
 * success reply whose result is not 1 or whose data is null calls nothing.
 */
package com.zenroro.club.sv.appinfo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.gift.helper.BigGiftHelper;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 配置回调
 */
class ConfigLoadCallback extends BaseJsonResponseHandler {
	final LoginManager manager;
	final LoginManager.ConfigCallback callback;

	ConfigLoadCallback(final LoginManager manager, Class clz, LoginManager.ConfigCallback callback) {
		super(clz);
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(Throwable error) {
		// The callback is called before the toast so that a network error does not stall the login
		// flow.
		callback.onConfigLoaded();
		CommonUtils.showToastMessage(manager.appContext.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			PayProportionResponse proportionResponse = (PayProportionResponse) response;
			if (proportionResponse.getData() != null){
				// settingsPrefs is created lazily on the shared LoginManager and reused
				// afterwards.
				if (manager.settingsPrefs == null){
					manager.settingsPrefs = SpUtils.getInstance(manager.appContext, "file_settings");
				}
				manager.settingsPrefs.put("in_home_hidden_live", proportionResponse.getData().getHiddenlive());
                manager.settingsPrefs.put("hide_audio_and_video_calls", proportionResponse.getData().getHiddencall());
                SessionLauncher.refreshActions(proportionResponse.getData().getHiddencall().booleanValue());

                // The callback fires before the invite, ad and gift keys below are written, so
                // code it runs synchronously still sees their previous values.
                callback.onConfigLoaded();
                SpUtils spUtils = SpUtils.getInstance(manager.appContext, "file_settings");
				spUtils.put("Customer_uid", proportionResponse.getData().getXiaona());
				// Null or empty URLs and tips are stored as empty strings, so readers can use a
				// plain string default. Ads are stored as Gson JSON, or as an empty string when
				// absent.
				spUtils.put("invite_url", TextUtils.isEmpty(proportionResponse.getData().getInvite_url()) ? "" : proportionResponse.getData().getInvite_url());
				spUtils.put("invite_tips", TextUtils.isEmpty(proportionResponse.getData().getInvite_tips()) ? "" : proportionResponse.getData().getInvite_tips());
				spUtils.put("make_url", TextUtils.isEmpty(proportionResponse.getData().getMake_url()) ? "" : proportionResponse.getData().getMake_url());
				spUtils.put("week_top1_url", TextUtils.isEmpty(proportionResponse.getData().getWeek_top1_url()) ? "" : proportionResponse.getData().getWeek_top1_url());
				spUtils.put("boy_make_url", TextUtils.isEmpty(proportionResponse.getData().getBoy_make_url()) ? "" : proportionResponse.getData().getBoy_make_url());
				spUtils.put("my_ad", proportionResponse.getData().getAds() != null ? new Gson().toJson(proportionResponse.getData().getAds()) : "");
				BigGiftHelper.show(manager.appContext, proportionResponse.getData().getBiggift());
			}

		}
	}
};
