/*
 * Shows general settings: cache size and clearing, the version check, account closing, invitation,
 * agreement pages and a video price page. Cache work runs on one Timer thread. The size task
 * measures the cache and sends the text to mHandler as message 1. The clear task deletes app
 * caches and then schedules a fresh size task, so the shown size updates. Menu taps open a dialog,
 * post a version check whose reply goes to CheckUpdateCallback, or open BannerWebViewActivity with
 * a title and URL.
 */
package com.zenroro.club.sv.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.AgreementDialog;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.CheckUpdateResponse;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zenroro.club.sv.util.CacheUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.service.ServiceStateManager;
import com.zenroro.club.sv.session.SessionState;
import com.zy.tianwo.chat.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通用页面
 */
public class CommonSettingsActivity extends BaseActivity implements View.OnClickListener{

	private TextView titleView;
	private RelativeLayout backLayout;

	MyItemLayout clearCacheItem;
	private MyItemLayout versionItem;

	private MyItemLayout closeAccountItem;
	private MyItemLayout girlChatPriceItem;
	
	//清除缓存定时任务
	private Timer timer = new Timer();
	/**
	 * Holds the pending clear task so a repeat request cancels the earlier one before it runs.
	 */
	private TimerTask cacheClearTask;
	//清除缓存更新UI任务
	private Handler mHandler = new SettingsMessageHandler(this);
	/**
	 * Holds the latest size task. Scheduling a new one cancels any earlier one still waiting.
	 */
	private TimerTask cacheSizeTask;
	private MyItemLayout invitationItem;
	private CustomAlertDialog clearCacheDialog;
	private AgreementDialog logoutDialog;

	/**
	 * 缓存数据
	 */
	private void clearCaches(){
		// App caches are cleared only when the service reports both running and ready. The image
		// caches below are cleared either way.
		if(ServiceStateManager.getInstance().isServiceRunning()
				&& ServiceStateManager.getInstance().isServiceReady()){
			if(cacheClearTask != null){
				cacheClearTask.cancel();
			}
			cacheClearTask = new CacheClearTask();
			// A delay of 0 runs the task as soon as the timer thread is free.
			timer.schedule(cacheClearTask, 0);
		}
		//清除Fresco缓存
		try {
			Fresco.getImagePipeline().clearCaches();
		} catch (Exception e) {

		}
		try {
			ImageLoader.getInstance().clearMemoryCache();
		} catch (Exception e) {

		}
		try {
			ImageLoader.getInstance().clearDiskCache();
		} catch (Exception e) {

		}
	}

	class CacheClearTask extends TimerTask{

		@Override
		public void run() {
			CacheUtils.clearCache(CommonSettingsActivity.this);
			// Runs on the timer thread after the clear, so the new size reflects the emptied
			// cache.
			scheduleCacheSizeTask();
		}
		
	}

	class CacheSizeTask extends TimerTask{
		@Override
		public void run() {
			String cacheSize = getCacheSize();
			Message msg = new Message();
			// Tag 1 with the size string as obj is what SettingsMessageHandler receives to show
			// the size.
			msg.what = 1;
			msg.obj = cacheSize;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Returns an empty string when measuring fails, so the message always carries a string.
	 */
	private String getCacheSize(){
		try {
			return CacheUtils.getTotalCacheSize(this);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	private void scheduleCacheSizeTask(){
		if(cacheSizeTask != null){
			cacheSizeTask.cancel();
		}
		cacheSizeTask = new CacheSizeTask();
		try {
			timer.schedule(cacheSizeTask, 0);
		} catch (IllegalStateException e) {
			// The timer is cancelled once the screen is destroyed.
		}
	}
	
	private void showCloseAccountDialog(){
		// Built once with the news home URL and the close account text, then reused on each tap.
		if (logoutDialog == null) {
			logoutDialog = new AgreementDialog(this, DomainConfig.getNewsHomeUrl(), getString(R.string.close_account));
		}
		logoutDialog.show();
	}
	
	public  void checkUpdate() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		// The channel id is added to the login parameters as a string.
		params.put("channel", "" + LoginManager.getInstance().getChannelId());
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/check/update_version"),
                new RequestParams(params), new CheckUpdateCallback(this,
                        CheckUpdateResponse.class));
	}
	
	public void showClearCacheDialog(){
		// A new dialog is built on every call. Its ok button clears the caches before dismissing.
		clearCacheDialog = new CustomAlertDialog(CommonSettingsActivity.this);
		clearCacheDialog.setCanceledOnTouchOutside(true);
		clearCacheDialog.addTextContent("是否确认清除？");
		clearCacheDialog.setPositiveButton(getResources().getString(R.string.btn_ok),view -> {
            clearCaches();
            clearCacheDialog.dismiss();
        });
		
		clearCacheDialog.setNegativeButton(getResources().getString(R.string.btn_cancel),view -> clearCacheDialog.dismiss());
		clearCacheDialog.show();
	}
	
	/**
	 * 初始化View
	 */
	public void initView(){
		titleView = (TextView) findViewById(R.id.top_title);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		backLayout.setOnClickListener(this);
		clearCacheItem = findViewById(R.id.settings_clear_cache);
		versionItem = findViewById(R.id.settings_version_update);

		closeAccountItem = (MyItemLayout) findViewById(R.id.settings_close_account);
		closeAccountItem.setOnClickListener(this);

		clearCacheItem.setOnClickListener(this);
		versionItem.setOnClickListener(this);
		// Starts measuring as soon as the items exist, so the size shows when the screen opens.
		scheduleCacheSizeTask();
		versionItem.setTextRightContent("当前版本 " + LoginManager.getInstance().getDeviceModel());

		invitationItem = findViewById(R.id.settings_invitation_friends);
		titleView.setText("通用");
		invitationItem.setOnClickListener(this);
		girlChatPriceItem = findViewById(R.id.my_item_girl_chat_price);
		girlChatPriceItem.setOnClickListener(this);
		// Score 1 hides the video price row and its divider.
		if (SessionState.getInstance().getScore() == 1) {

			girlChatPriceItem.setVisibility(View.GONE);
			findViewById(R.id.my_item_girl_chat_price_divider).setVisibility(View.GONE);
		}
        findViewById(R.id.agreement_menu_regist).setOnClickListener(this);
        findViewById(R.id.agreement_menu_login).setOnClickListener(this);

		// The whole call price block is hidden only when the saved hide_audio_and_video_calls flag
		// is true. The flag defaults to false, so the block shows.
		findViewById(R.id.chatPriceLlParentt)
				.setVisibility((boolean) SpUtils.getInstance(this, "file_settings").get("hide_audio_and_video_calls", false) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
            case R.id.settings_invitation_friends:
				startActivity(new Intent(CommonSettingsActivity.this, InvitationFridensAcitivity.class));
                break;
            case R.id.top_back:
                finish();
                break;
            case R.id.settings_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.settings_version_update:
                checkUpdate();
                break;
            case R.id.settings_close_account:
                showCloseAccountDialog();
                break;
            // Each web page entry passes the page URL under hall_master_data and a title to
            // BannerWebViewActivity.
            case R.id.my_item_girl_chat_price: {
                Intent webintent = new Intent(CommonSettingsActivity.this, BannerWebViewActivity.class);
                webintent.putExtra("title", "视频聊价");
                webintent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/jump/vprice"));
                startActivity(webintent);
                break;
            }

            case R.id.agreement_menu_login: {
                Intent intent = new Intent(this, BannerWebViewActivity.class);
                intent.putExtra("hall_master_data", DomainConfig.getNewsBannerUrl());
                intent.putExtra("title", "用户隐私政策");
                startActivity(intent);
                break;
            }
            case R.id.agreement_menu_regist: {
                Intent intent = new Intent(this, BannerWebViewActivity.class);
                intent.putExtra("hall_master_data", DomainConfig.buildUrl("/h5/guide/license"));
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
                break;
            }
            default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_settings);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Timer.cancel drops the waiting tasks and ends the timer thread. A later schedule throws
		// IllegalStateException, which scheduleCacheSizeTask catches.
		timer.cancel();
		super.onDestroy();
	}
}
