/*
 * Lets the user set a remark name for another user identified by the uid extra. onCreate reads the
 * nickname, current remark name and uid from the launching intent before initView, which uses them
 * for the hint and the starting text. Tapping the right title text posts the field's text to the
 * friend remark endpoint, and SetRemarkNameCallback receives the reply along with the name that
 * was sent. The back button finishes without saving.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class SetRemarkNameActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;

	private RelativeLayout backLayout;

	private TextView rightText;

	private String nickname;

	private String remarkName;

	EditText remarkEdit;

	String uid;
	/**
	 * Preference store bound to the remark_name_file file when the activity is created.
	 */
	SpUtils prefs;
	public void initView() {
		this.titleView = ((TextView) findViewById(R.id.top_title));
		titleView.setText("备注名");
		this.backLayout = ((RelativeLayout) findViewById(R.id.top_back));
		this.backLayout.setOnClickListener(this);
		this.rightText = ((TextView) findViewById(R.id.top_right_text));
		this.rightText.setText("保存");
		this.rightText.setOnClickListener(this);
		this.remarkEdit = ((EditText) findViewById(R.id.remarkname_text));
		// Caps the remark at 8 characters as it is entered in the field.
		this.remarkEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		// The other user's nickname becomes the hint, so an empty field still shows whose remark
		// it is.
		if (!TextUtils.isEmpty(this.nickname)) {
			this.remarkEdit.setHint(this.nickname);
		}else{
			this.remarkEdit.setHint("");
		}
		if (!TextUtils.isEmpty(this.remarkName)) {
			this.remarkEdit.setText(this.remarkName);
			// Puts the cursor after the existing remark so typing continues from its end.
			this.remarkEdit.setSelection(this.remarkName.length());
		}else {
			this.remarkEdit.setText("");
		}
		this.remarkEdit.setFocusable(true);
		this.remarkEdit.setFocusableInTouchMode(true);
		this.remarkEdit.requestFocus();
		this.remarkEdit.setOnClickListener(this);
		// RemarkNameRunnable runs 300 ms after setup, after focus has been requested above.
		this.remarkEdit.postDelayed(new RemarkNameRunnable(this), 300L);
	}

	public void saveRemarkName(String remarkName) {
		loading();
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("tuid", uid);
		// An empty remark is still sent as an empty string, so the request always carries the
		// remarkname key.
		if (!TextUtils.isEmpty(remarkName))
			params.put("remarkname", remarkName);
		else {
			params.put("remarkname", "");
		}
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/friend/remark"), new RequestParams(params), new SetRemarkNameCallback(this, HttpBaseResponse.class, remarkName));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.top_right_text:
			String str = this.remarkEdit.getText().toString();
			if (TextUtils.isEmpty(str))
				str = "";
			saveRemarkName(str);
			break;
		case R.id.remarkname_text:
			this.remarkEdit.requestFocus();
			String remarkName = this.remarkEdit.getText().toString();
			if (!TextUtils.isEmpty(remarkName))
				this.remarkEdit.setSelection(remarkName.length());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remarkname);
		this.prefs = SpUtils.getInstance(this, "remark_name_file");
		this.nickname = getIntent().getStringExtra("nickname");
		this.remarkName = getIntent().getStringExtra("remarkname");
		this.uid = getIntent().getStringExtra("uid");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
