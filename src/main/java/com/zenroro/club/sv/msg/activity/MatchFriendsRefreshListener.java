/*
 * Drives paging for the match-friends list, working with MatchFriendsResponseCallback, which rolls
 * page back on failure.
 */
package com.zenroro.club.sv.msg.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class MatchFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MatchFriendsListActivity activity;

    MatchFriendsRefreshListener(MatchFriendsListActivity activity) {
        this.activity = activity;
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next page only while hasMore is set; page is advanced before the
        // request.
        if (this.activity.hasMore) {
            this.activity.page++;
            this.activity.loadFriends();
        }
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 1 and re-enables paging.
        this.activity.page = 1;
        this.activity.hasMore = true;
        this.activity.loadFriends();
    }
}
