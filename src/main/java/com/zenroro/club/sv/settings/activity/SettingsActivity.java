/*
 * Main settings menu: each item starts its own screen, and the exit entry asks for confirmation
 * before logging out. initViews binds the items to this listener and shows the noble section only
 * when the session score equals 1. Confirming the dialog calls onClickQuit. onClickQuit clears the
 * login, finishes the other tracked activities, opens the login screen with custom transition
 * animations and finishes this screen.
 */
package com.zenroro.club.sv.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.my.activity.PrivacyAcitivty;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zenroro.club.sv.session.SessionState;
import com.zy.tianwo.chat.R;

public class SettingsActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	private RelativeLayout backButton;
	private MyItemLayout accountSafetyItem;
	private MyItemLayout msgNotifyItem;
	private MyItemLayout privacyItem;
	private MyItemLayout commonItem;
	private MyItemLayout nobleItem;
	private LinearLayout nobleLayout;
	private TextView exitView;
	/**
	 * Set on the first quit and never reset, so onClickQuit does its work at most once per
	 * instance, even if the positive button is tapped again.
	 */
	private boolean isQuitting;
	
	private void showQuitDialog() {
        // final, so both button lambdas can dismiss the same dialog.
        final CustomAlertDialog dialog = new CustomAlertDialog(SettingsActivity.this);
        // Tapping outside closes the dialog without quitting, the same as the negative button.
        dialog.setCanceledOnTouchOutside(true);
		dialog.addTextContent("确定要退出登录吗？");
        dialog.setPositiveButton(getResources().getString(R.string.btn_ok),view -> {
                onClickQuit();
                dialog.dismiss();
        });
        dialog.setNegativeButton(getResources().getString(R.string.btn_cancel),view -> dialog.dismiss());
        dialog.show();
    }
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.top_title);
		titleView.setText(getString(R.string.my_settings));
		
		backButton = (RelativeLayout)findViewById(R.id.top_back);
		backButton.setOnClickListener(this);
		
		accountSafetyItem = (MyItemLayout)findViewById(R.id.settings_account_safety);
		// R.id.nobleLayout is the clickable item, and R.id.nobleLl is the container whose
		// visibility is switched. The click case below matches on the item id.
		nobleItem = (MyItemLayout)findViewById(R.id.nobleLayout);
		nobleLayout=(LinearLayout)findViewById(R.id.nobleLl);
		msgNotifyItem = (MyItemLayout)findViewById(R.id.settings_msg_notify);
		privacyItem = (MyItemLayout)findViewById(R.id.settings_privacy);
		commonItem = (MyItemLayout)findViewById(R.id.settings_common);
		exitView = (TextView)findViewById(R.id.settings_exit);
		
		accountSafetyItem.setOnClickListener(this);
		msgNotifyItem.setOnClickListener(this);
		privacyItem.setOnClickListener(this);
		commonItem.setOnClickListener(this);
		exitView.setOnClickListener(this);
		nobleItem.setOnClickListener(this);
		// Checked once when the views are built, so a score change while this screen is open does
		// not show or hide the section.
		if (SessionState.getInstance().getScore()==1) {
			nobleLayout.setVisibility(View.VISIBLE);
		} else
			nobleLayout.setVisibility(View.GONE);

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.settings_account_safety:
			Intent intent = new Intent(this, AccountSafetyActivity.class);
			startActivity(intent);
			break;
		case R.id.settings_msg_notify:
			Intent intentss = new Intent(this, PnSettingsActivity.class);
			startActivity(intentss);
			break;
		case R.id.settings_privacy:
			Intent intentpri = new Intent(this,  PrivacyAcitivty.class);
			startActivity(intentpri);
			break;
		case R.id.settings_common:
			Intent intentcom = new Intent(this, CommonSettingsActivity.class);
			startActivity(intentcom);
			break;
		case R.id.nobleLayout:
			Intent intentnoble = new Intent(this, NobleSettingActivity.class);
			startActivity(intentnoble);
			break;
		case R.id.settings_exit:
			showQuitDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Overrides the base class hook and is reached here from the dialog's positive button.
	 */
	@Override
	protected void onClickQuit() {
            if (isQuitting) {
            	return;
            }
            isQuitting = true;

            // Login state is cleared before the tracked activities are finished. The login screen
            // is started only after finishOthers returns, so that call does not close it.
            LoginManager.getInstance().logout();
            ActivityTracker.finishOthers(this);

            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivity(intent);
            // Called right after startActivity, so the given enter and exit animations apply to
            // this transition.
            overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.alpha_out);
            // This screen is finished last, after the login screen has been started.
            this.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		initViews();
	}
}
