/*
 * Lists the user's matched friends page by page from the server's match-list endpoint, in a
 * pull-to-refresh list that also loads more on pull-up. onCreate wires the list and starts both a
 * recent-contacts query and the first page load. Each loadFriends sends the current page, and
 * onFriendsLoaded either replaces the list (page 1) or appends to it. setContentState switches
 * between the list and a text view for the empty and failure cases.
 */
package com.zenroro.club.sv.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.http.recharge.FriendMatchResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.friends.adapter.FriendListAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The matched friends, a page at a time; a row opens the chat with that friend.
 */
public class MatchFriendsListActivity extends BaseActivity {
    /**
     * Package-private so the refresh listener built in onCreate receives this activity together
     * with its state.
     */
    PullToRefreshListView refreshListView;
    List<RecentContact> recentContacts = new ArrayList<>();
    /**
     * Starts true before any page has loaded.
     */
    boolean hasMore = true;
    /**
     * Pages count from 1; page 1 replaces the list and any higher page appends to it.
     */
    int page = 1;
    /**
     * The adapter draws this list object, so it is cleared and filled in place.
     */
    private final List<FriendMatchResponse.myFriends> friends = new ArrayList<>();
    private FriendListAdapter adapter;
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_friends_list);
        ((TextView) findViewById(R.id.top_title)).setText("匹配好友");
        findViewById(R.id.top_back).setOnClickListener(v -> finish());
        stateView = (TextView) findViewById(R.id.match_friends_state);
        refreshListView = (PullToRefreshListView) findViewById(R.id.match_friends_list);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setOnRefreshListener(new MatchFriendsRefreshListener(this));
        ListView listView = refreshListView.getRefreshableView();
        adapter = new FriendListAdapter(friends, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MatchFriendItemClickListener(this));
        // The recent-contacts query runs alongside the first page load, and its callback receives
        // this activity.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new MatchFriendsRecentCallback(this));
        loadFriends();
    }

    /**
     * Sends whatever page is current, so a caller must set page before calling.
     */
    final void loadFriends() {
        Map<String, String> params = CommonUtils.getLoginParams();
        // For example, page 2 is sent as the string "2".
        params.put("page", "" + page);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/friend/matchlist"), new RequestParams(params),
                new MatchFriendsResponseCallback(this, FriendMatchResponse.class));
    }

    /** 0 shows the list, 1 the empty hint, 2 the load failure. */
    final void setContentState(int state) {
        // The empty and failure states both clear the list first, so old rows never show under the
        // hint.
        if (state == 1 || state == 2) {
            friends.clear();
            adapter.notifyDataSetChanged();
        }
        stateView.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        // Any non-zero state other than 1 gets the failure text.
        stateView.setText(state == 1 ? "暂无匹配好友" : "加载失败，下拉重试");
    }

    final void onFriendsLoaded(List<FriendMatchResponse.myFriends> contacts) {
        // For example, after pulling to refresh, page 1 replaces the old rows; page 2 adds to
        // them.
        if (page == 1) {
            friends.clear();
        }
        friends.addAll(contacts);
        // State 0 only hides the hint and does not clear, so the rows just added stay.
        setContentState(0);
        adapter.notifyDataSetChanged();
    }
}
