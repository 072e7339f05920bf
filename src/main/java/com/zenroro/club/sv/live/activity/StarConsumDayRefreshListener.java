/*
 * Pull-down on the first, today list reloads the "rcost" ranking for "day"; pull-up does nothing.
 */
package com.zenroro.club.sv.live.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

/**
 * 今日收益下拉刷新监听
 */
class StarConsumDayRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final UserConsumStarActivity activity;

    StarConsumDayRefreshListener(UserConsumStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRank("rcost", "day");
    }

    /**
     * No action on pull-up: only a pull-down reloads this list.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
