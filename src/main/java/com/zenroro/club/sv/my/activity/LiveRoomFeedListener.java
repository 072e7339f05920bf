package com.zenroro.club.sv.my.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

/**
 * Paging of the live summaries list: pull-down reloads page 1, pull-up loads the next page while more remain.
 */
class LiveRoomFeedListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LiveRoomDataActivity activity;

    LiveRoomFeedListener(LiveRoomDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.collectPage = 1;
        activity.collectHasMore = true;
        activity.loadCollects();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.collectHasMore) {
            activity.collectPage = activity.collectPage + 1;
            activity.loadCollects();
        }
    }
}
