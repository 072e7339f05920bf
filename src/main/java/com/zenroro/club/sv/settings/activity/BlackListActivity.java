/*
 * Shows the user's blacklist and lets a row be removed after confirmation. onCreate finds the
 * views, binds the adapter to the blackFriends list, then posts /user/list_black. The list reply
 * goes to BlackListCallback. A long press opens a popup, and its item opens a confirm dialog whose
 * positive button is handled by BlackListItemClickListener with the row position. removeBlackUser
 * posts that row's uid to /user/remove_black and hands the same position to
 * BlackListRemoveCallback.
 */
package com.zenroro.club.sv.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.bean.http.BlackListResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.friends.adapter.BlackListAdapter;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 黑名单列表
 */
public class BlackListActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout backLayout;
	private TextView titleView;
	ListView blackListView;
	BlackListAdapter blackAdapter;
	/**
	 * The same list object is given to the adapter in initListeners, so the adapter reads its rows
	 * from here.
	 */
	List<Friends> blackFriends = new ArrayList<>();
	private RecentConstactsItemLongClickPopuWindow longClickPopup;
	
	LinearLayout noContentLayout;

	private void loadBlackList() {
		loading();
		HashMap<String, String> params = CommonUtils.getLoginParams();
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/list_black"),
                new RequestParams(params), new BlackListCallback(this,
				        BlackListResponse.class));
	}

	private void initListeners() {
		backLayout.setOnClickListener(this);
		blackAdapter = new BlackListAdapter(blackFriends, this);
		blackListView.setAdapter(blackAdapter);
		blackListView.setOnItemLongClickListener((adapterView, view, index, l) -> {
			// The popup is built on the first long press and reused after that.
			if(longClickPopup == null){
				longClickPopup = new RecentConstactsItemLongClickPopuWindow(BlackListActivity.this,
						RecentConstactsItemLongClickPopuWindow.FROM_PULL_BACK,
						-1,
						false);
			}
			// The item listener is replaced on every press, so it captures the row index pressed
			// this time.
			longClickPopup.setOnPopuItemclickListener(item -> confirmRemove(index));
			longClickPopup.showAtLocation((View) findViewById(R.id.my_black_list_layout), Gravity.CENTER, 0, 0);
			// Returning true consumes the long press.
			return true;
		});
		
	}
	
	final void removeBlackUser(int position) {
		Map<String, String> data = CommonUtils.getLoginParams();
		// position must be a valid index into blackFriends. The uid is sent as a string, so uid 42
		// becomes "42".
		data.put("touid", "" + blackFriends.get(position).getUid());
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/remove_black"),
                new RequestParams(data), new BlackListRemoveCallback(this,
				        HttpBaseResponse.class, position));
	}

	private void confirmRemove(int position) {
		CustomAlertDialog dialog = new CustomAlertDialog(this);
		dialog.addTextContent("确定移除吗？");
		dialog.setPositiveClickListener(new BlackListItemClickListener(this, position, dialog));
		dialog.setNegativeClickListener(view -> dialog.dismiss());
		dialog.show();
	}
	
	public void initView(){
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(getString(R.string.settings_blacklist));
		blackListView = (ListView) findViewById(R.id.my_black_list);
		noContentLayout = (LinearLayout) findViewById(R.id.no_content);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
            case R.id.top_back:
                // Back reports RESULT_OK to the caller with an empty intent.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
            default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black_list_layout);
		initView();
		// initListeners uses the views found by initView, so the order matters.
		initListeners();
		loadBlackList();
	}
}
