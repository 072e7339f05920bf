/*
 * Reloads the last-week ranking on pull-down by calling UserLastWeekRankActivity.loadRankData;
 * pull-up does nothing.
 */
package com.zenroro.club.sv.live.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class LastWeekRankRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserLastWeekRankActivity activity;

    LastWeekRankRefreshListener(UserLastWeekRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRankData();
    }

    /**
     * Left empty because the response handler turns off more data after every successful load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
