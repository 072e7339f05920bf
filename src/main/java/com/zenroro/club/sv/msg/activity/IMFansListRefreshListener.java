/*
 * Drives paging of IMFansMessageListActivity by changing its page and hasMoreData fields before
 * each loadData call.
 */
package com.zenroro.club.sv.msg.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class IMFansListRefreshListener implements com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase.OnRefreshListener<ListView> {

    final IMFansMessageListActivity activity;

    IMFansListRefreshListener(IMFansMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling up asks for the next page only while the activity reports more data, so once
        // hasMoreData is false it does nothing.
        if (activity.hasMoreData) {
            activity.page++;
            activity.loadData();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down resets paging to page 1 and re-enables loading more, then reloads.
        activity.page = 1;
        activity.hasMoreData = true;
        activity.loadData();
    }
}
