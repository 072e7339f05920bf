/*
 * Screen where a logged-in user changes their password. onCreate inflates the layout, binds the
 * views, attaches filtering watchers to the new and confirm fields, and then wires clicks.
 * Pressing submit runs the old, new and confirm checks in that order. Each failing check shows an
 * alert through the shared dialog field and stops the chain. Only when all checks pass is the form
 * posted to /account/edit_password with UpdatePasswordCallback, which on success calls onClickQuit
 * to log out and open the login screen.
 */
package com.zenroro.club.sv.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.utils.swipeBackLayout.SwipeBackLayout;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	private RelativeLayout backLayout;
	private EditText oldPasswordInput;
	/**
	 * This field is package-private because NewPasswordTextWatcher reads and rewrites it.
	 */
	EditText newPasswordInput;
	/**
	 * This field is package-private because ConfirmPasswordTextWatcher2 reads and rewrites it.
	 */
	EditText confirmPasswordInput;
	private TextView submitButton;
	/**
	 * This is cached in onCreate before setupListeners reads the title string from it.
	 */
	private Resources resources;
	/**
	 * Holds the alert currently shown. Each check and UpdatePasswordCallback assign a new one
	 * here, and every dismiss listener closes whatever this holds when clicked.
	 */
	CustomAlertDialog dialog;
	private SwipeBackLayout swipeBackLayout;//滑动关闭布局
	private Animation animation = null;

	/**
	 * This must run after initViews, because it uses the bound title, back and submit views.
	 */
	private void setupListeners() {
		titleText.setText( resources.getString( R.string.update_pwd ) );
		backLayout.setOnClickListener( this );
		submitButton.setOnClickListener( this );
	}

	/**
	 * Posts the user's login params plus the three fields as old_password, new_password1 and
	 * new_password2.
	 */
	private void submitPassword() {
		// 显示等待
		loading();

		// The fields are read again here, after validation, so the values checked are the values
		// sent. UpdatePasswordCallback calls dismissProgerssDialog on both success and failure.
		String oldPwd = oldPasswordInput.getText().toString();
		String newPwd = newPasswordInput.getText().toString();
		String againPwd = confirmPasswordInput.getText().toString();
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put( "old_password", oldPwd );
		params.put( "new_password1", newPwd );
		params.put( "new_password2", againPwd );
		// 向服务器发送更改密码
		HttpClientManager.postWithBuvid( DomainConfig.buildUrl( "/account/edit_password" ), new RequestParams( params ),
				new UpdatePasswordCallback( UpdatePasswordActivity.this, HttpBaseResponse.class ) );
	}

	/**
	 * The && chain short-circuits, so only the first failing check shows its alert. For example,
	 * an empty old password stops before the new-password checks run.
	 */
	private void validateAndSubmit() {
		if (checkOldPassword() && checkNewPassword() && checkConfirmPassword()) {
			submitPassword();
		}
	}

	/**
	 * This must follow setContentView, because findViewById looks up these ids in the inflated
	 * layout.
	 */
	private void initViews() {
		// 滑动关闭布局
		swipeBackLayout = (SwipeBackLayout) findViewById(R.id.dragBackLayout);
		swipeBackLayout.setOnFinishScroll( new SwipeFinishListener(this) );

		titleText = (TextView) findViewById( R.id.top_title );
		backLayout = (RelativeLayout) findViewById( R.id.top_back );

		oldPasswordInput = (EditText) findViewById( R.id.update_pwd_old );
		newPasswordInput = (EditText) findViewById( R.id.update_pwd_new );
		confirmPasswordInput = (EditText) findViewById( R.id.update_pwd_new_two );
		submitButton = (TextView) findViewById( R.id.update_pwd_btn );
		// Only the new and confirm fields get character filtering; the old password is left as
		// typed.
		newPasswordInput.addTextChangedListener( new NewPasswordTextWatcher(this)
		);
		confirmPasswordInput.addTextChangedListener( new ConfirmPasswordTextWatcher2(this)
		);
	}

	/**
	 * Checks run in this order: empty, then length 4 to 16 inclusive, then ASCII letters and
	 * digits only. For example, "ab1" (3 chars) fails on length, "abc_12" fails the pattern on
	 * "_", and "abc123" returns true.
	 */
	public boolean checkNewPassword() {
		String newPA = newPasswordInput.getText().toString();
		String regex = "^[A-Za-z0-9]+$";
		Pattern p = Pattern.compile( regex );
		Matcher m = p.matcher( newPA );
		if (TextUtils.isEmpty( newPA )) {
			dialog = new CustomAlertDialog(this);
			dialog.setCanceledOnTouchOutside( true );
			dialog.addTextContent( "请输入新密码" );
			dialog.setPositiveButton( getResources().getString( R.string.btn_ok ), new NewPwdEmptyDismissListener(this) );
			dialog.show();
			return false;
		} else {
			// The bounds are inclusive: 4 and 16 characters pass, while 3 and 17 fail.
			if (newPA.length() < 4 || newPA.length() > 16) {
				dialog = new CustomAlertDialog(this);
				dialog.setCanceledOnTouchOutside( true );
				dialog.addTextContent( "新密码长度有误" );
				dialog.setPositiveButton( getResources().getString( R.string.btn_ok ), new NewPwdLengthDismissListener(this) );
				dialog.show();
				return false;
			}
			if (!m.matches()) {
				dialog = new CustomAlertDialog(this);
				dialog.setCanceledOnTouchOutside( true );
				dialog.addTextContent( "格式有误,只能为数字、字母" );
				dialog.setPositiveButton( getResources().getString( R.string.btn_ok ), new NewPwdFormatDismissListener(this) );
				dialog.show();
				return false;
			}
			return true;
		}
	}

	/**
	 * Applies the same empty, length and pattern rules to the confirm field, then compares it
	 * exactly with the new password. For example, "Abc123" against "abc123" fails the
	 * case-sensitive comparison.
	 */
	public boolean checkConfirmPassword() {
		String againPA = confirmPasswordInput.getText().toString();
		String newPA = newPasswordInput.getText().toString();
		String regex = "^[A-Za-z0-9]+$";
		Pattern p = Pattern.compile( regex );
		Matcher m = p.matcher( againPA );
		if (TextUtils.isEmpty( againPA )) {
			dialog = new CustomAlertDialog(this);
			dialog.setCanceledOnTouchOutside( true );
			dialog.addTextContent( "再次输入新密码不能为空" );
			dialog.setPositiveButton( getResources().getString( R.string.btn_ok ), new ConfirmPwdEmptyDismissListener(this) );
			dialog.show();
			return false;
		} else {
			if (againPA.length() < 4 || againPA.length() > 16) {
				dialog = new CustomAlertDialog(this);
				dialog.setCanceledOnTouchOutside( true );
				dialog.addTextContent( "再次输入新密码长度有误" );
				dialog.setPositiveButton( getResources().getString( R.string.btn_ok ), new ConfirmPwdLengthDismissListener(this) );
				dialog.show();
				return false;
			}
			if (!m.matches()) {
				dialog = new CustomAlertDialog(this);
				dialog.setCanceledOnTouchOutside( true );
				dialog.addTextContent( "格式有误,只能为数字、字母" );
				dialog.setPositiveButton( getResources().getString( R.string.btn_ok ), new ConfirmPwdFormatDismissListener(this) );
				dialog.show();
				return false;
			}
			// This check only runs after the confirm field itself is valid. The new field is not
			// re-validated here because checkNewPassword already ran in validateAndSubmit.
			if (!newPA.equals( againPA )) {
				dialog = new CustomAlertDialog(this);
				dialog.setCanceledOnTouchOutside( true );
				dialog.addTextContent( "两次输入密码不一致" );
				dialog.setPositiveButton( getResources().getString( R.string.btn_ok ), new PwdMismatchDismissListener(this) );
				dialog.show();
				return false;
			}
			return true;
		}
	}

	/**
	 * Checks only that the field is not empty and that its length is 4 to 16. Characters are not
	 * restricted, so "ab_1" passes.
	 */
	public boolean checkOldPassword() {
		String oldPA = oldPasswordInput.getText().toString();
		if (TextUtils.isEmpty( oldPA )) {
			dialog = new CustomAlertDialog(this);
			dialog.setCanceledOnTouchOutside( true );
			dialog.addTextContent( "请输入旧密码" );
			dialog.setPositiveButton( getResources().getString( R.string.btn_ok ), new OldPwdEmptyDismissListener( this) );
			dialog.show();
			return false;
		} else {
			if (oldPA.length() < 4 || oldPA.length() > 16) {
				dialog = new CustomAlertDialog(this);
				dialog.setCanceledOnTouchOutside( true );
				dialog.addTextContent( "旧密码长度有误" );
				dialog.setPositiveButton( getResources().getString( R.string.btn_ok ), new OldPwdLengthDismissListener(this) );
				dialog.show();
				return false;
			}
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back view and the submit button are registered with this listener in
		// setupListeners.
		switch (v.getId()) {
			case R.id.top_back:
				finish();
				break;
			case R.id.update_pwd_btn:
				validateAndSubmit();

				break;
		}
	}

	/**
	 * Logs out, closes the other tracked activities, opens LoginActivity with a
	 * slide-in-from-bottom animation, and finishes this screen. UpdatePasswordCallback calls this
	 * after a successful change.
	 */
	@Override
	protected void onClickQuit() {
		LoginManager.getInstance().logout();
		ActivityTracker.finishOthers( UpdatePasswordActivity.this );

		Intent intent = new Intent(this,LoginActivity.class);
		startActivity(intent);
		overridePendingTransition( R.anim.slide_in_from_bottom, R.anim.alpha_out );
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_update_password );
		resources = getResources();
		// initViews must come before setupListeners, which uses the views bound there.
		initViews();
		setupListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
