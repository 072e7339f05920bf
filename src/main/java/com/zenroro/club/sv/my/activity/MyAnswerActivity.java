/*
 * Edits the answer to one question. onCreate reads the question id, title and current answer from
 * the intent, and initView fills the title, the editor and a length counter. On save, the activity
 * either posts the new answer to update_answer with a MyAnswerSaveCallback or, when there is
 * nothing new, decides whether to close.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.my.IndustryResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class MyAnswerActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backButton;
	private RelativeLayout saveButton;
	private TextView titleView;
	private String answerTitle;
	private String originalAnswer;
	private int id;
	EditText answerEditText;
	String newAnswer;
	TextView numberView;
	/**
	 * Built during field initialization with this activity and attached to the editor in initView.
	 */
	TextWatcher textWatcher = new MyAnswerTextWatcher(this);

	public void updateAnswer(int id, String answer) {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("id", "" + id);
		params.put("answer", answer);
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/update_answer"), new RequestParams(params),
                new MyAnswerSaveCallback(MyAnswerActivity.this, IndustryResponse.class));
	}

	public void initView() {
		titleView = (TextView) findViewById(R.id.answertitel);
		numberView = (TextView) findViewById(R.id.answernumber);
		answerEditText = (EditText) findViewById(R.id.answerEditText);

		titleView.setText(answerTitle);
		// The counter shows the length out of 100 only for a non-empty original, e.g. a
		// 12-character answer reads "12/100"; otherwise the layout's own text stays.
		if (originalAnswer != null && !originalAnswer.equals("")) {
			answerEditText.setText(originalAnswer);
			numberView.setText(originalAnswer.length() + "/100");
		}

		backButton = (RelativeLayout) findViewById(R.id.top_back);
		saveButton = (RelativeLayout) findViewById(R.id.top_save);

		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		answerEditText.addTextChangedListener(textWatcher);
		answerEditText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			MyAnswerActivity.this.finish();
			break;
		case R.id.answerEditText:
			// Clears the hint only when there is no original answer, then shows the cursor.
			if (originalAnswer == null || originalAnswer.length() <= 0)
				answerEditText.setHint("");
			answerEditText.setCursorVisible(true);
			break;
		case R.id.top_save:
			// newAnswer is only read in this class. When it is null or empty and an original
			// exists, the screen closes only if the editor still holds exactly the original text,
			// and otherwise nothing happens. With no original it returns RESULT_OK and closes.
			if (newAnswer != null && !newAnswer.equals(""))
				updateAnswer(id, newAnswer);
			else {
				if (originalAnswer != null && !originalAnswer.equals("")) {
					if (originalAnswer.equals(answerEditText.getText().toString()))
						MyAnswerActivity.this.finish();
				} else {
					setResult(RESULT_OK, new Intent());
					finish();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The id extra parsed below must be present and numeric, or Integer.parseInt throws
		// NumberFormatException.
		setContentView(R.layout.activity_myanswer);
		// Both callers put the question id as a String.
		id = Integer.parseInt(getIntent().getStringExtra("id"));
		answerTitle = getIntent().getStringExtra("answertitle");
		originalAnswer = getIntent().getStringExtra("answer");
		initView();
	}
}
