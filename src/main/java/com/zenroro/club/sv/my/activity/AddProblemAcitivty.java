/*
 * Shows a list of answers fetched from /account/get_all_answer. onCreate binds the views before
 * starting the request, so listView exists by the time showAnswers is given a list. When the
 * screen started with request code 1 returns RESULT_OK, this screen also returns RESULT_OK and
 * closes.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.my.IndustryResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.my.view.AnswerListAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddProblemAcitivty extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backButton;
	private ListView listView;		
	private AnswerListAdapter adapter;
	List<IndustryResponse.Industry> answers = new ArrayList<IndustryResponse.Industry>();
	/**
	 * The response is handled by IndustryCallback, which is given this activity.
	 */
	public void loadAnswers() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/get_all_answer"),
				new RequestParams(params), new IndustryCallback(this, IndustryResponse.class));
	}
	
	public void initViews() {		
		backButton = (RelativeLayout) findViewById(R.id.topaddchat_back);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview_answer);
	}
	
	/**
	 * Each call replaces the adapter. The item listener receives the same list, so clicked
	 * positions index the displayed rows.
	 */
	public void showAnswers(List<IndustryResponse.Industry> list) {
		adapter = new AnswerListAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AddProblemItemClickListener(this, list));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code, or a result other than RESULT_OK, leaves this screen open.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addproblem);
		initViews();
		loadAnswers();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.topaddchat_back) {
			finish();
		}
	}
}
