/*
 * Shows two swipeable pages for the current room: a paged list of live records and a paged list of
 * record summaries. Each page has its own no-content panel. onCreate inflates both pages into a
 * ViewPager, then initData selects the first tab and sends both list requests at once. Each
 * request's callback receives this activity. The package-visible load, show and showEmptyState
 * methods, the page counters and the hasMore flags are the members those callbacks and the pull
 * listeners can reach. Tab taps and page swipes both end in selectTab, which restyles the two
 * titles.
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
import com.zenroro.club.sv.adapter.LiveRecordAdapter;
import com.zenroro.club.sv.adapter.LiveRecordCollectAdapter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.http.LiveRecordCollectResponse;
import com.zenroro.club.sv.bean.http.LiveRecordResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.view.pager.ViewListPagerAdapter;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveRoomDataActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backButton;
	private TextView titleView;

	private LinearLayout titleLayout1;
	private LinearLayout titleLayout2;

	private TextView text1;
	private TextView text2;
	private TextView line1;
	private TextView line2;

	private ViewPager viewPager;
	private LayoutInflater inflater;

	PullToRefreshListView listPullView;
	private ListView listView;
	private LiveRecordAdapter recordAdapter;

	PullToRefreshListView collectPullView;
	private ListView collectListView;
	private LiveRecordCollectAdapter collectAdapter;

	private List<LiveRecordResponse.LiveRecordBean> recordList = new ArrayList<LiveRecordResponse.LiveRecordBean>();
	private List<LiveRecordCollectResponse.LiveRecordCollectData> collectList = new ArrayList<LiveRecordCollectResponse.LiveRecordCollectData>();

	private ImageView listNoContentImg;
	private TextView listNoContentText;
	private ImageView collectNoContentImg;
	private TextView collectNoContentText;

	private ScrollView listScrollView;
	private ScrollView collectScrollView;
	private LinearLayout listNoContent;
	private LinearLayout collectNoContent;
	private LinearLayout collectTitleLayout;

	/**
	 * 1-based page numbers sent with each request. While a counter is 1, the matching show method
	 * clears its list before appending.
	 */
	int recordPage = 1;
	int collectPage = 1;
	/**
	 * Recomputed from each page's size in the show methods. Records start as having more, while
	 * summaries start as having none until their first page arrives.
	 */
	boolean recordHasMore = true;
	boolean collectHasMore = false;
	/**
	 * Starts at -1 so the first selectTab(0) call is not skipped by the same-tab check.
	 */
	private int selectedTab = -1;

	/**
	 * Posts the login parameters plus recordPage and the session's getCity value as roomid. The
	 * reply is handled asynchronously by LiveRecordCallback, so recordPage must already hold the
	 * wanted page.
	 */
	final void loadRecords() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("page", "" + recordPage);
		params.put("roomid", "" + SessionState.getInstance().getCity());
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/record/get"), new RequestParams(params),
				new LiveRecordCallback(this, LiveRecordResponse.class));
	}

	/**
	 * Same request shape as loadRecords, sent to the summary endpoint with collectPage and handled
	 * by LiveCollectCallback.
	 */
	final void loadCollects() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("roomid", "" + SessionState.getInstance().getCity());
		params.put("page", "" + collectPage);
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/record/collect"), new RequestParams(params),
				new LiveCollectCallback(this, LiveRecordCollectResponse.class));
	}

	/**
	 * Must run after initView, because it uses the title layouts and text views that initView
	 * looks up.
	 */
	private void initData() {
		titleLayout1.setOnClickListener(this);
		titleLayout2.setOnClickListener(this);

		selectTab(0);
		loadRecords();
		loadCollects();
	}

	/**
	 * Needs inflater to be set in onCreate before it runs. Both pages are inflated detached and
	 * later handed to the pager adapter.
	 */
	private void initView() {
		titleView = (TextView) findViewById(R.id.top_title);
		backButton = (RelativeLayout) findViewById(R.id.top_back);
		titleView.setText(getString(R.string.live_data_title));
		backButton.setOnClickListener(this);

		titleLayout1 = (LinearLayout) findViewById(R.id.live_room_data_title_layout1);
		titleLayout2 = (LinearLayout) findViewById(R.id.live_room_data_title_layout2);

		text1 = (TextView) findViewById(R.id.live_room_data_text1);
		text2 = (TextView) findViewById(R.id.live_room_data_text2);
		line1 = (TextView) findViewById(R.id.live_room_data_line1);
		line2 = (TextView) findViewById(R.id.live_room_data_line2);

		// 直播记录列表
		LinearLayout listLayout = (LinearLayout) inflater.inflate(R.layout.live_room_manager_list, null);
		listPullView = (PullToRefreshListView) listLayout.findViewById(R.id.live_room_manage_listview);
		// Pull loading is turned off and scroll loading is turned on. The summary page below uses
		// the same setup with its own listener.
		listPullView.setPullLoadEnabled(false);
		listPullView.setScrollLoadEnabled(true); // 设置是否监听上拉加载
		listPullView.setOnRefreshListener(new LiveRoomPageListener(this));

		listView = listPullView.getRefreshableView();

		listScrollView = (ScrollView) listLayout.findViewById(R.id.no_content_scrollview);
		listNoContent = (LinearLayout) listLayout.findViewById(R.id.no_content);
		listNoContent.setBackgroundResource(R.color.gray_all_bg_f5f5f5);
		listNoContentImg = (ImageView) listLayout.findViewById(R.id.no_content_img);
		listNoContentText = (TextView) listLayout.findViewById(R.id.no_content_text);
		// Keeps the record page's no-content panel hidden until a first response decides whether
		// it is needed.
		showEmptyState(0, 0);

		// 直播记录汇总列表
		LinearLayout collectLayout = (LinearLayout) inflater.inflate(R.layout.live_room_data_collect_list, null);
		collectPullView = (PullToRefreshListView) collectLayout.findViewById(R.id.live_room_data_collect_listview);
		collectPullView.setPullLoadEnabled(false);
		collectPullView.setScrollLoadEnabled(true); // 设置是否监听上拉加载
		collectPullView.setOnRefreshListener(new LiveRoomFeedListener(this));

		collectListView = collectPullView.getRefreshableView();

		collectScrollView = (ScrollView) collectLayout.findViewById(R.id.no_content_scrollview);
		collectNoContent = (LinearLayout) collectLayout.findViewById(R.id.no_content);
		collectNoContent.setBackgroundResource(R.color.gray_all_bg_f5f5f5);
		collectNoContentImg = (ImageView) collectLayout.findViewById(R.id.no_content_img);
		collectNoContentText = (TextView) collectLayout.findViewById(R.id.no_content_text);
		collectTitleLayout = (LinearLayout) collectLayout.findViewById(R.id.live_room_data_collect_title_layout);
		// For summaries, state 0 also shows the column title row.
		showEmptyState(1, 0);

		// List order fixes the page index: 0 is records and 1 is summaries. This matches onClick,
		// selectTab and the type argument of showEmptyState.
		ArrayList<View> pageList = new ArrayList<View>();
		pageList.add(listLayout);
		pageList.add(collectLayout);

		viewPager = (ViewPager) findViewById(R.id.live_room_data_viewpager);
		viewPager.setAdapter(new ViewListPagerAdapter(pageList));
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(0);
	}

	/**
	 * Title taps only move the pager. The restyle happens when the pager then reports the selected
	 * page.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_back:
				finish();
				break;
			case R.id.live_room_data_title_layout1:
				viewPager.setCurrentItem(0);
				break;
			case R.id.live_room_data_title_layout2:
				viewPager.setCurrentItem(1);
				break;
		}
	}

	/**
	 * Order matters: the content view and inflater must exist before initView, and initView must
	 * finish before initData touches its views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_room_data_layout);
		inflater = LayoutInflater.from(this);

		initView();
		initData();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Only page selection matters here; the scroll callbacks are left empty.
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
	 * Creates the adapter on first use and attaches it to the list view. On page 1 the list is
	 * cleared first. A non-empty page is appended, and more pages are assumed only if it held at
	 * least 30 items: 30 leaves paging on, 29 turns it off. A null or empty first page hides the
	 * list and shows the no-data panel. An empty later page only ends paging.
	 */
	final void showRecords(List<LiveRecordResponse.LiveRecordBean> list) {
		if (recordAdapter == null) {
			recordAdapter = new LiveRecordAdapter(recordList, this);
			listView.setAdapter(recordAdapter);
		}
		if (recordPage == 1) {
			recordList.clear();
		}
		if (list != null && list.size() > 0) {
			recordList.addAll(list);
			recordAdapter.notifyDataSetChanged();
			recordHasMore = list.size() >= 30;
		} else {
			if (recordPage == 1) {
				listPullView.setVisibility(View.GONE);
				showEmptyState(0, 1);
			} else {
				recordHasMore = false;
			}
		}
		listPullView.setHasMoreData(recordHasMore);
	}

	/**
	 * Follows the same rules as showRecords, using collectList, collectPage and collectHasMore
	 * with the same 30-item threshold. The summary no-content panel also hides the title row.
	 */
	final void showCollects(List<LiveRecordCollectResponse.LiveRecordCollectData> list) {
		if (collectAdapter == null) {
			collectAdapter = new LiveRecordCollectAdapter(collectList, this);
			collectListView.setAdapter(collectAdapter);
		}
		if (collectPage == 1) {
			collectList.clear();
		}
		if (list != null && list.size() > 0) {
			collectList.addAll(list);
			collectAdapter.notifyDataSetChanged();
			collectHasMore = list.size() >= 30;
		} else {
			if (collectPage == 1) {
				collectPullView.setVisibility(View.GONE);
				showEmptyState(1, 1);
			} else {
				collectHasMore = false;
			}
		}
		collectPullView.setHasMoreData(collectHasMore);
	}

	/**
	 * Returns early when the index is already selected, so repeated page events do not restyle
	 * again. Index 0 makes the first title black, bold and underlined and dims the second to gray.
	 * Any other index does the reverse.
	 */
	private void selectTab(int index) {
		if (index == selectedTab) {
			return;
		}
		selectedTab = index;
		if (index == 0) {
			text1.setTextColor(getResources().getColor(R.color.black));
			line1.setVisibility(View.VISIBLE);
			setBoldText(text1, true);

			text2.setTextColor(getResources().getColor(R.color.black));
			text2.setTextColor(getResources().getColor(R.color.gray_99));
			line2.setVisibility(View.INVISIBLE);
			setBoldText(text2, false);
		} else {
			text1.setTextColor(getResources().getColor(R.color.gray_99));
			line1.setVisibility(View.INVISIBLE);
			setBoldText(text1, false);

			text2.setTextColor(getResources().getColor(R.color.black));
			line2.setVisibility(View.VISIBLE);
			setBoldText(text2, true);
		}
	}

	/**
	 * type picks the page (0 records, 1 summaries) and state picks the panel: 0 hides it, 1 shows
	 * the no-data image and text, and 2 shows the network message. Any other value leaves the
	 * views as they are.
	 */
	final void showEmptyState(int type, int state) {
		if (type == 0) {
			if (state == 0) {
				// 隐藏
				listScrollView.setVisibility(View.GONE);
			} else if (state == 1) {
				// 无内容
				listScrollView.setVisibility(View.VISIBLE);
				listNoContentImg.setImageResource(R.drawable.no_content_live_data);
				listNoContentText.setText("暂无直播数据");
			} else if (state == 2) {
				// 无网络
				listScrollView.setVisibility(View.VISIBLE);
				listNoContentImg.setImageResource(R.drawable.no_content_net);
				listNoContentText.setText("你的网络不好，请稍候重试");
			}
		} else if (type == 1) {
			if (state == 0) {
				// 隐藏
				collectScrollView.setVisibility(View.GONE);
				collectTitleLayout.setVisibility(View.VISIBLE);
			} else if (state == 1) {
				collectScrollView.setVisibility(View.VISIBLE);
				collectNoContentImg.setImageResource(R.drawable.no_content_live_data);
				collectNoContentText.setText("暂无直播数据");
				collectTitleLayout.setVisibility(View.GONE);
			} else if (state == 2) {
				// 无网络
				collectScrollView.setVisibility(View.VISIBLE);
				collectNoContentImg.setImageResource(R.drawable.no_content_net);
				collectNoContentText.setText("你的网络不好，请稍候重试");
				collectTitleLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Rewraps the current text in a SpannableString with one bold or normal StyleSpan across its
	 * whole length. The text is read at call time, so it must already be set.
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
