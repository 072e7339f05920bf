/*
 * Turns a pull-down gesture on StudyActivity into a request for the next friends page. If hasMore
 * is set, page goes up by one and loadFriends runs; otherwise the pull does nothing. A pull-up
 * gesture is ignored.
 */
package com.zenroro.club.sv.settings.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final StudyActivity activity;

    PullRefreshListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.activity.hasMore) {
            this.activity.page++;
            this.activity.loadFriends();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
