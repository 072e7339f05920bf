/*
 * Fixed-width prompt dialog asking the user to replace the profile photo, filled at construction
 * with HTML-styled lines. SessionState's score value selects one of two image and text sets:
 * exactly 1 picks the first set, and any other value picks the second. The left button only closes
 * the dialog; the right button opens EditUserAlbumActivity from the constructor's context and then
 * closes.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.my.activity.EditUserAlbumActivity;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

public class UpdateHeadDialog extends Dialog implements View.OnClickListener {

	private Window window;
	private Context context;
	private RelativeLayout leftBtn,rightBtn;
	private TextView titleText,describeText;
	private TextView titleLine,titleTwo,titleThree;
	private ImageView avatarImage;
	private SpUtils settings;

	public UpdateHeadDialog(Context context) {
		super(context, R.style.msDialogTheme);
		this.context = context;
		setupView();
	}


	private void setupView() {

		window = getWindow();
		window.setContentView(R.layout.dialog_updatehead);
		settings = SpUtils.getInstance(context, "file_settings");

		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = (int) DefaultSizes.defaultMargin;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);

		avatarImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.top_title_text);
		titleLine = (TextView) findViewById(R.id.top_title_text_line);
		titleTwo = (TextView) findViewById(R.id.top_title_text_two);
		titleThree = (TextView) findViewById(R.id.top_title_text_three);
		describeText = (TextView) findViewById(R.id.top_title_text_describe);
		leftBtn = (RelativeLayout) findViewById(R.id.left_btn);
		rightBtn = (RelativeLayout) findViewById(R.id.right_btn);

		// Html.fromHtml turns the font tags into colored spans inside the line.
		titleLine.setText(Html.fromHtml("你上传的<font color='#ff5676' >头像不清晰</font>或<font color='#ff5676' >不是本人</font>"));
		titleTwo.setText(Html.fromHtml("建议你更换为<font color='#ff5676'>*本人高清照片*</font>"));
		// Only a score of 1 takes this branch; 0, 2 or any other value falls to the else set.
		if (SessionState.getInstance().getScore() == 1) {
			avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.update_head_dialog_boy));
			titleThree.setText(Html.fromHtml("这样就有<font color='#ff5676' >学妹主动找你聊天啦!</font>"));
			titleText.setText("亲爱的学长");
			describeText.setText("(上传6张本人高清照片,奖励200能量)");
		}else {
			avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.update_head_dialog_gril));
			titleThree.setText(Html.fromHtml("这样就有<font color='#ff5676' >学长主动找你聊天啦!</font>"));
			describeText.setText("(上传6张本人高清照片,奖励200恋爱豆)");
			titleText.setText("亲爱的学妹");
		}

		// Both buttons route to onClick below, which switches on the view id.
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.left_btn:
				dismiss();
				break;
			case R.id.right_btn:
				// The activity is started before dismiss, using the context given at construction.
				Intent intent = new Intent(context, EditUserAlbumActivity.class);
				context.startActivity(intent);
				dismiss();
				break;

		}
	}
}
