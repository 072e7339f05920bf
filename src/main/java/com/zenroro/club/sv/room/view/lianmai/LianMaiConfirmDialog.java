/*
 * Two-button confirmation dialog with two layouts. showConfirm hides the top user block and gives
 * the message wide margins, while showWithAvatar shows the avatar, nickname and sex/age badge with
 * smaller margins. Both then pass their texts and handlers to updateButtons. By default the
 * negative button dismisses the dialog and the positive button has no handler until one is
 * supplied. Callers still call show() themselves after choosing a layout.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

public class LianMaiConfirmDialog extends Dialog {

	private TextView mNicknameView;
	private ImageView mPhotoView;
	private TextView mAgeView;
	private TextView mContentView;
	private Button   mPositiveButton;
	private Button   mNegativeButton;
	private View mTopView;

	/**
	 * Kept only for the image loader in showWithAvatar.
	 */
	private Context mContext = null;
	
	public LianMaiConfirmDialog(Context context) {
		super(context, R.style.msDialogTheme);
		mContext = context;
		initViews();
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void initViews() {
		Window window = this.getWindow();
		if (null != window) {
			window.setContentView(R.layout.dialog_lianmai);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			mTopView = findViewById(R.id.dialog_lianmai_top);
			mNicknameView = (TextView) findViewById(R.id.dialog_lianmai_nickname);
			mPhotoView = (ImageView) findViewById(R.id.dialog_lianmai_photo);
			mAgeView = (TextView) findViewById(R.id.dialog_lianmai_age);
			mContentView = (TextView) findViewById(R.id.dialog_lianmai_content);
			mPositiveButton = (Button) findViewById(R.id.dialog_lianmai_positive_button);
			mNegativeButton = (Button) findViewById(R.id.dialog_lianmai_negative_button);
			mNegativeButton.setOnClickListener(new DismissClickListener(this));
		}
	}

	/**
	 * An empty or null label keeps the button's current text, and a null callback keeps its
	 * current handler, so passing null for negativeCallback leaves the default dismiss in place. A
	 * supplied callback replaces that default, so it has to dismiss the dialog itself when needed.
	 * The message is always set, even when it is null.
	 */
	private void updateButtons(String   message,
							   String   positive,
							   View.OnClickListener positiveCallback,
							   String   negative,
							   View.OnClickListener negativeCallback) {
		mContentView.setText(message);
		if (false == TextUtils.isEmpty(positive)) {
			mPositiveButton.setText(positive);
		}
		if (null != positiveCallback) {
			mPositiveButton.setOnClickListener(positiveCallback);
		}
		if (false == TextUtils.isEmpty(negative)) {
			mNegativeButton.setText(negative);
		}
		if (null != negativeCallback) {
			mNegativeButton.setOnClickListener(negativeCallback);
		}
	}
	public void showConfirm(String  message,
							String  positive,
							View.OnClickListener positiveCallback,
							String  negative,
							View.OnClickListener negativeCallback) {
		mTopView.setVisibility(View.GONE);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		// Margins are given in dp and converted to pixels: 50 on each side and 55 above and below,
		// against 30 above and below in the avatar layout.
		lp.setMargins(ScreenUtil.dip2px(50), ScreenUtil.dip2px(55), ScreenUtil.dip2px(50), ScreenUtil.dip2px(55));
		updateButtons(message, positive, positiveCallback, negative, negativeCallback);
	}
	public void showWithAvatar(String avatar,
							   String nickname,
							   int    sex,
							   int    age,
							   String content,
							   String positive,
							   View.OnClickListener positiveCallback,
							   String negative,
							   View.OnClickListener negativeCallback) {
		
		mTopView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.setMargins(ScreenUtil.dip2px(50), ScreenUtil.dip2px(30), ScreenUtil.dip2px(50), ScreenUtil.dip2px(30));
		// When the avatar URL is null or empty, the photo view keeps whatever image it already
		// shows.
		if (null != avatar && 0 < avatar.length()) {
			CommonUtils.loadImage(mContext, avatar, R.drawable.default_newblogfaceico, mPhotoView);
		}
		mNicknameView.setText(nickname);
		// Sex and age are both rendered into the single age view by the shared badge helper.
		CommonUtils.setSexBadge(mAgeView, sex, age);
	
		updateButtons(content, positive, positiveCallback, negative, negativeCallback);
	}
}
