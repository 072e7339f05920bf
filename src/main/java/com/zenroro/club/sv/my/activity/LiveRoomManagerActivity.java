/*
 * Runs the room management screen with two swipeable pages: the room's administrators and a paged
 * list from the chat list endpoint. onCreate builds both pages, then initData shows a zero count,
 * selects the first tab and requests both lists. Row actions from the adapters arrive in
 * onManageAction, which opens a confirmation dialog. If a network is present, it posts either an
 * admin removal or a chat unban, and each request's callback receives the user's uid.
 * removeManageItem and removeChatItem drop a row by uid. Tab taps move the pager, and page
 * selection restyles the titles through selectTab.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.adapter.LiveManageAdapter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.LiveManageBean;
import com.zenroro.club.sv.bean.http.LiveChatResponse;
import com.zenroro.club.sv.bean.http.LiveManageResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.view.pager.ViewListPagerAdapter;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveRoomManagerActivity extends BaseActivity implements View.OnClickListener, LiveManageAdapter.OnManageActionListener {

	private RelativeLayout backButton;
	private TextView titleView;

	private ViewPager viewPager;
	private LayoutInflater inflater;

	private LinearLayout manageTitleLayout;
	private TextView manageTab;
	private TextView manageCountText;
	private TextView manageTabLine;
	private ListView manageListView;
	private LiveManageAdapter manageAdapter;
	PullToRefreshListView manageListPullView;
	private ScrollView manageScrollView;
	private LinearLayout manageNoContent;
	private ImageView manageNoContentImg;
	private TextView manageNoContentText;

	private LinearLayout chatTabLayout;
	private TextView chatTab;
	private TextView chatTabLine;
	private ListView chatListView;
	private LiveManageAdapter chatAdapter;
	PullToRefreshListView chatListPullView;
	private ScrollView chatScrollView;
	private LinearLayout chatNoContent;
	private ImageView chatNoContentImg;
	private TextView chatNoContentText;

	/**
	 * Starts at -1 so that selectTab(0) in initData is not skipped and setManageCount's first call
	 * sees no selected tab.
	 */
	private int selectedTab = -1;

	private List<LiveManageBean> manageList = new ArrayList<LiveManageBean>();
	private List<LiveManageBean> chatList = new ArrayList<LiveManageBean>();
	/**
	 * 1-based page of the chat list. Only this list pages; the admin list is loaded whole.
	 */
	int chatPage = 1;
	boolean chatHasMore = true;

	/**
	 * Holds the most recent confirmation dialog, which that dialog's button handlers dismiss.
	 */
	private CustomAlertDialog confirmDialog;

	/**
	 * Posts the login parameters with chatPage and the session's getCity value as roomid. The
	 * reply is handled asynchronously by LiveChatCallback.
	 */
	final void loadChatList() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("page", "" + chatPage);
		params.put("roomid", "" + SessionState.getInstance().getCity());
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/chat/getList"), new RequestParams(params),
				new LiveChatCallback(this, LiveChatResponse.class));
	}

	/**
	 * Sends no page parameter, since the whole admin list comes back in one response.
	 */
	final void loadManageList() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("roomid", "" + SessionState.getInstance().getCity());
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/admin/get"), new RequestParams(params),
				new LiveManageCallback(this, LiveManageResponse.class));
	}

	/**
	 * setManageCount runs while selectedTab is still -1, so the zero count is set unbolded.
	 * selectTab(0) then makes it bold and black.
	 */
	private void initData() {
		manageTitleLayout.setOnClickListener(this);
		chatTabLayout.setOnClickListener(this);

		setManageCount(0, 0);
		selectTab(0);

		loadManageList();
		loadChatList();
	}

	/**
	 * Needs inflater from onCreate. The two pages are inflated detached and given to the pager
	 * adapter.
	 */
	private void initView() {

		titleView = (TextView) findViewById(R.id.top_title);
		backButton = (RelativeLayout) findViewById(R.id.top_back);
		titleView.setText(getString(R.string.live_manage_title));
		backButton.setOnClickListener(this);

		manageTitleLayout = (LinearLayout) findViewById(R.id.live_room_manager_list_layout);
		manageTab = (TextView) findViewById(R.id.live_room_manager_list);
		manageCountText = (TextView) findViewById(R.id.live_room_manager_list_num);
		manageTabLine = (TextView) findViewById(R.id.live_room_manager_list_line);

		chatTabLayout = (LinearLayout) findViewById(R.id.live_room_manager_chat_list_layout);
		chatTab = (TextView) findViewById(R.id.live_room_manager_chat_list);
		chatTabLine = (TextView) findViewById(R.id.live_room_manager_chat_list_line);

		// 管理员列表
		LinearLayout manageListLayout1 = (LinearLayout) inflater.inflate(R.layout.live_room_manager_list, null);
		manageListPullView = (PullToRefreshListView) manageListLayout1.findViewById(R.id.live_room_manage_listview);
		manageListPullView.setPullLoadEnabled(false);
		manageListPullView.setScrollLoadEnabled(true); // 设置是否监听上拉加载
		// The admin list never pages, so has-more is off from the start and showManageList keeps
		// it off.
		manageListPullView.setHasMoreData(false);
		manageListPullView.setOnRefreshListener(new LiveRoomManagerPullListener(this));

		manageListView = manageListPullView.getRefreshableView();

		manageScrollView = (ScrollView) manageListLayout1.findViewById(R.id.no_content_scrollview);
		manageNoContent = (LinearLayout) manageListLayout1.findViewById(R.id.no_content);
		manageNoContent.setBackgroundResource(R.color.gray_all_bg_f5f5f5);
		manageNoContentImg = (ImageView) manageListLayout1.findViewById(R.id.no_content_img);
		manageNoContentText = (TextView) manageListLayout1.findViewById(R.id.no_content_text);
		// Keeps the admin no-content panel hidden until a response decides otherwise.
		showEmptyState(0, 0);

		// 发言列表
		LinearLayout manageListLayout2 = (LinearLayout) inflater.inflate(R.layout.live_room_chat_list, null);
		chatListPullView = (PullToRefreshListView) manageListLayout2.findViewById(R.id.live_room_chat_listview);
		chatListPullView.setPullLoadEnabled(false);
		chatListPullView.setScrollLoadEnabled(true); // 设置是否监听上拉加载
		chatListPullView.setOnRefreshListener(new LiveRoomManagerRefreshListener(this));

		chatListView = chatListPullView.getRefreshableView();

		chatScrollView = (ScrollView) manageListLayout2.findViewById(R.id.no_content_scrollview);
		chatNoContent = (LinearLayout) manageListLayout2.findViewById(R.id.no_content);
		chatNoContent.setBackgroundResource(R.color.gray_all_bg_f5f5f5);
		chatNoContentImg = (ImageView) manageListLayout2.findViewById(R.id.no_content_img);
		chatNoContentText = (TextView) manageListLayout2.findViewById(R.id.no_content_text);
		showEmptyState(1, 0);

		// List order fixes the page index: 0 is admins and 1 is chat. This matches onClick,
		// selectTab and showEmptyState's type.
		ArrayList<View> pageList = new ArrayList<View>();
		pageList.add(manageListLayout1);
		pageList.add(manageListLayout2);

		viewPager = (ViewPager) findViewById(R.id.live_room_manager_viewpager);
		viewPager.setAdapter(new ViewListPagerAdapter(pageList));
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(0);
	}

	/**
	 * Title taps only move the pager. Restyling follows from the resulting page selection.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_back:
				finish();
				break;
			case R.id.live_room_manager_list_layout:
				viewPager.setCurrentItem(0);
				break;
			case R.id.live_room_manager_chat_list_layout:
				viewPager.setCurrentItem(1);
				break;
		}
	}

	/**
	 * The content view and inflater must exist before initView, and initView must finish before
	 * initData uses its views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_room_manager_layout);
		inflater = LayoutInflater.from(this);

		initView();
		initData();
	}

	/**
	 * Only page selection is used; the scroll callbacks are left empty.
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}
	}

	/**
	 * Creates the chat adapter on first use. Page 1 clears chatList before appending. A page
	 * counts as full at 10 items: 10 keeps paging on and 9 turns it off. A null or empty first
	 * page hides the list and shows the no-data panel. An empty later page only ends paging.
	 */
	final void showChatList(List<LiveManageBean> list) {
		if (chatAdapter == null) {
			chatAdapter = new LiveManageAdapter(true, false, chatList, this, this);
			chatListView.setAdapter(chatAdapter);
		}
		if (chatPage == 1) {
			chatList.clear();
		}
		if (list != null && list.size() > 0) {
			chatList.addAll(list);
			chatAdapter.notifyDataSetChanged();
			chatHasMore = list.size() >= 10;
		} else {
			if (chatPage == 1) {
				chatListPullView.setVisibility(View.GONE);
				showEmptyState(1, 1);
			} else {
				chatHasMore = false;
			}
		}
		chatListPullView.setHasMoreData(chatHasMore);
	}

	/**
	 * Posts target_uid and roomid to the admin removal endpoint. The uid is also handed to the
	 * callback.
	 */
	private void removeManager(int uid) {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("target_uid", "" + uid);
		params.put("roomid", "" + SessionState.getInstance().getCity());
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/admin/remove"), new RequestParams(params),
				new RoomManagerActionCallback(this, HttpBaseResponse.class, uid));
	}

	/**
	 * Replaces the whole admin list on every call and refreshes the count header. There is no
	 * empty-state handling here. list must not be null, because addAll on null throws a
	 * NullPointerException.
	 */
	void showManageList(List<LiveManageBean> list, int allCount, int avaCount) {
		if (manageAdapter == null) {
			manageAdapter = new LiveManageAdapter(true, true, manageList, this, this);
			manageListView.setAdapter(manageAdapter);
		}
		manageList.clear();
		manageList.addAll(list);
		manageAdapter.notifyDataSetChanged();
		setManageCount(allCount, avaCount);
		manageListPullView.setHasMoreData(false);
	}

	/**
	 * Fills allCount and then avaCount into the live_manage_list_set format string. setText drops
	 * any earlier span, so boldness is reapplied and stays on only while the admin tab is
	 * selected.
	 */
	private void setManageCount(int allCount, int avaCount) {
		String msg = String.format(getResources().getString(R.string.live_manage_list_set), allCount, avaCount);
		manageCountText.setText(msg);
		setBoldText(manageCountText, selectedTab == 0);
	}

	/**
	 * Returns early for the tab already selected. The count text follows the admin title's color
	 * and weight, so both dim together when the chat tab is shown.
	 */
	private void selectTab(int index) {
		if (index == selectedTab) {
			return;
		}
		selectedTab = index;
		if (index == 0) {
			manageTab.setTextColor(getResources().getColor(R.color.black));
			manageTabLine.setVisibility(View.VISIBLE);
			setBoldText(manageTab, true);
			setBoldText(manageCountText, true);
			manageCountText.setTextColor(getResources().getColor(R.color.black));

			chatTab.setTextColor(getResources().getColor(R.color.gray_99));
			chatTabLine.setVisibility(View.INVISIBLE);
			setBoldText(chatTab, false);
		} else {
			manageTab.setTextColor(getResources().getColor(R.color.gray_99));
			manageTabLine.setVisibility(View.INVISIBLE);
			setBoldText(manageTab, false);
			setBoldText(manageCountText, false);
			manageCountText.setTextColor(getResources().getColor(R.color.gray_99));

			chatTab.setTextColor(getResources().getColor(R.color.black));
			chatTabLine.setVisibility(View.VISIBLE);
			setBoldText(chatTab, true);
		}
	}

	/**
	 * type picks the page (0 admins, 1 chat) and state picks the panel: 0 hides it, 1 shows the
	 * no-data image and text, and 2 shows the network message. Other values change nothing.
	 */
	final void showEmptyState(int type, int state) {
		if (type == 0) {
			if (state == 0) {
				// 隐藏
				manageScrollView.setVisibility(View.GONE);
			} else if (state == 1) {
				// 无内容
				manageScrollView.setVisibility(View.VISIBLE);
				manageNoContentImg.setImageResource(R.drawable.no_content_hall);
				manageNoContentText.setText("暂无数据");
			} else if (state == 2) {
				// 无网络
				manageScrollView.setVisibility(View.VISIBLE);
				manageNoContentImg.setImageResource(R.drawable.no_content_net);
				manageNoContentText.setText("你的网络不好，请稍候重试");
			}
		} else if (type == 1) {
			if (state == 0) {
				// 隐藏
				chatScrollView.setVisibility(View.GONE);
			} else if (state == 1) {
				chatScrollView.setVisibility(View.VISIBLE);
				chatNoContentImg.setImageResource(R.drawable.no_content_hall);
				chatNoContentText.setText("暂无数据");
			} else if (state == 2) {
				// 无网络
				chatScrollView.setVisibility(View.VISIBLE);
				chatNoContentImg.setImageResource(R.drawable.no_content_net);
				chatNoContentText.setText("你的网络不好，请稍候重试");
			}
		}
	}

	/**
	 * Removes only the first row with the given uid and then breaks. Continuing the for-each loop
	 * after remove would throw a ConcurrentModificationException. A uid that is not found changes
	 * nothing. If the list ends up empty, the list view is hidden and the no-data panel is shown.
	 */
	final void removeManageItem(int uid) {
		for (LiveManageBean bean : manageList) {
			if (bean.getUid() == uid) {
				manageList.remove(bean);
				manageAdapter.notifyDataSetChanged();
				break;
			}
		}
		if (manageList.size() <= 0) {
			manageListPullView.setVisibility(View.GONE);
			showEmptyState(0, 1);
		}
	}

	/**
	 * Same rules as removeManageItem, applied to chatList and the chat page's panel.
	 */
	final void removeChatItem(int uid) {
		for (LiveManageBean bean : chatList) {
			if (bean.getUid() == uid) {
				chatList.remove(bean);
				chatAdapter.notifyDataSetChanged();
				break;
			}
		}
		if (chatList.size() <= 0) {
			chatListPullView.setVisibility(View.GONE);
			showEmptyState(1, 1);
		}
	}

	/**
	 * Sends the uid as tuid together with the room and the row's mystery value.
	 * RoomManagerRemoveCallback receives the uid as well.
	 */
	private void unbanChat(int uid, int mystery) {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("tuid", "" + uid);
		params.put("roomid", "" + SessionState.getInstance().getCity());
		params.put("mystery", "" + mystery);
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/chat/unbanChat"), new RequestParams(params),
				new RoomManagerRemoveCallback(this, HttpBaseResponse.class, uid));
	}

	/**
	 * position indexes manageList when isManager is true and chatList otherwise, so it must be
	 * within that list's bounds.
	 */
	@Override
	public void onManageAction(boolean isManager, int position) {
		if (isManager) {
			showConfirmDialog(1, "确定撤销该管理员?",manageList.get(position));
		} else {
			showConfirmDialog(2, "确定移除?", chatList.get(position));
		}
	}

	/**
	 * A type of 1 removes an admin, and any other value unbans chat. The bean is captured when the
	 * dialog opens, so the request uses the tapped row's uid even if the list changes before
	 * confirmation.
	 */
	private void showConfirmDialog(int type, String msg,LiveManageBean bean) {
		confirmDialog = new CustomAlertDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.addTextContent(msg);
		confirmDialog.setPositiveButton(getResources().getString(R.string.btn_ok), v -> {
			confirmDialog.dismiss();
			// A network type of -1 counts as offline. By this point the dialog is already closed,
			// so only the toast remains and nothing is sent.
			if (NetworkUtils.getNetworkType(LiveRoomManagerActivity.this) == -1) {
				CommonUtils.showToast(getApplicationContext(), "网络不稳定");
				return;
			}
			if (type== 1) {
				removeManager(bean.getUid());
			} else {
				unbanChat(bean.getUid(),bean.getMystery());
			}
		});
		confirmDialog.setNegativeButton(getResources().getString(R.string.btn_cancel), v -> confirmDialog.dismiss());
		confirmDialog.show();
	}


	/**
	 * Rewraps the current text in a SpannableString with one bold or normal StyleSpan across its
	 * whole length. It reads the text at call time, so set the text first.
	 */
	private void setBoldText(TextView text, boolean select) {
		String context = text.getText().toString();
		SpannableString ss = new SpannableString(context);
		if (select) {
			StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
			ss.setSpan(boldSpan, 0, context.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
			ss.setSpan(boldSpan, 0, context.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.setText(ss);
	}

}
