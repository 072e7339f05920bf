/*
 * Pull-down on the second, week list reloads the "rcost" ranking for "week"; pull-up does nothing.
 */
package com.zenroro.club.sv.live.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

/**
 * 本周收益下拉刷新监听
 */
class StarConsumWeekRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final UserConsumStarActivity activity;

    StarConsumWeekRefreshListener(UserConsumStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRank("rcost", "week");
    }

    /**
     * No action on pull-up: only a pull-down reloads this list.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
