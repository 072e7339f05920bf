/*
 * Settings screen with three toggles: speed audio invitations, speed video invitations and night
 * mode. Their initial states are read from the file_settings preferences. A tap flips the
 * in-memory flag, redraws the icon straight away, and posts the new state to /pushsetting/set.
 * ConversationSettingCallback receives the setting type of each post.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class ConversationActivity
	extends BaseActivity
		implements View.OnClickListener{

	private TextView titleView;
	private RelativeLayout backButton;
	private ImageView nightImage;
	private MyItemLayout audioItem;
	private MyItemLayout videoItem;
	private RelativeLayout preventItem;
	SpUtils settings;

	/**
	 * In-memory switch states, seeded from preferences in loadSettings and flipped on each tap.
	 */
	boolean speedAudioOn;
	boolean speedVideoOn;
	boolean nightModeOn;

	/**
	 * The icon changes before the server replies. The preference values are not written in this
	 * class.
	 */
	private void bindClickListeners() {
		// 绑定点击，先更新设置状态
		audioItem.setRightImgClick(v->{
			speedAudioOn = !speedAudioOn;
			// Type codes sent to the server are 8 for audio, 9 for video and 14 for night mode.
			setPushStatus(8, speedAudioOn);
			updateItemIcon(audioItem, speedAudioOn);
		});

		videoItem.setRightImgClick(v->{
			speedVideoOn = !speedVideoOn;
			setPushStatus(9, speedVideoOn);
			updateItemIcon(videoItem, speedVideoOn);
		});

		nightImage.setOnClickListener(v->{
			nightModeOn = !nightModeOn;
			setPushStatus(14, nightModeOn);
			if (nightModeOn) {
				nightImage.setImageResource(R.drawable.on);
			} else {
				nightImage.setImageResource(R.drawable.off);
			}

		});

		preventItem.setOnClickListener(v->{
			startActivity(new Intent(this, PreventActivity.class));
		});


	}

	void loadSettings() {
		// The stored values are cast to boolean, and false is the default when a key is absent.
		speedAudioOn = (boolean) settings.get("setting_sppedaudio",Boolean.valueOf(false));
		speedVideoOn = (boolean) settings.get("setting_sppedviedo",Boolean.valueOf(false));
		nightModeOn = (boolean) settings.get("setting_imdnd_night",Boolean.valueOf(false));
		updateItemIcon(audioItem, speedAudioOn);
		updateItemIcon(videoItem, speedVideoOn);
		nightImage.setImageResource(nightModeOn ? R.drawable.on : R.drawable.off);

	}
	public void initView() {
		titleView = (TextView) findViewById(R.id.top_title);
		backButton = (RelativeLayout) findViewById(R.id.top_back);
		nightImage = (ImageView) findViewById(R.id.settings_night_iv);
		titleView.setText("防骚扰");
		backButton.setOnClickListener(this);
		audioItem = findViewById(R.id.settings_Strangeseniors_au);
		videoItem = findViewById(R.id.settings_Strangeseniors_vu);
		preventItem = findViewById(R.id.settings_parvent);
		// When hide_audio_and_video_calls is true, the videoSettingLl container is hidden.
		boolean hideAudioAndVideo = (boolean) SpUtils.getInstance(this, "file_settings").get("hide_audio_and_video_calls",Boolean.valueOf(false));
		findViewById(R.id.videoSettingLl).setVisibility(hideAudioAndVideo ? View.GONE : View.VISIBLE);
		// A score of 2 replaces the audio and video item titles.
		if(SessionState.getInstance().getScore() == 2) {
			audioItem.setTextTitle("接收陌生学长语音邀请");
			videoItem.setTextTitle("接收陌生学长视频邀请");
		}
	}


	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.top_back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_converstion_layout);
		// settings must be assigned before loadSettings, and loadSettings must run after initView
		// because it draws into the views found there.
		settings = SpUtils.getInstance(this, "file_settings");
		initView();
		bindClickListeners();
		loadSettings();
	}

	private void updateItemIcon(MyItemLayout item,boolean isOn) {
		if (isOn) {
			item.setRightImg(getResources().getDrawable(
					R.drawable.on));
		} else {
			item.setRightImg(getResources().getDrawable(
					R.drawable.off));
		}
	}

	/**
	 * The status is inverted: switching on sends "0" and switching off sends "1". For example,
	 * enabling video posts type=9 and status=0.
	 */
	public void setPushStatus(int type,boolean flag) {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("type",type+"");
		if(flag == true) {
			params.put("status","0");
		} else {
			params.put("status","1");
		}
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pushsetting/set"), new RequestParams(params), new ConversationSettingCallback(this, HttpBaseResponse.class, type));
	}

}
