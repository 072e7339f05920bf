package com.zenroro.club.sv.my.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

/**
 * Paging of the live records list: pull-down reloads page 1, pull-up loads the next page while more remain.
 */
class LiveRoomPageListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LiveRoomDataActivity activity;

    LiveRoomPageListener(LiveRoomDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.recordPage = 1;
        activity.recordHasMore = true;
        activity.loadRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.recordHasMore) {
            activity.recordPage = activity.recordPage + 1;
            activity.loadRecords();
        }
    }
}
