/*
 * Pull-down on the week list asks the activity to reload the "cost" ranking for "week"; the
 * pull-up callback is empty.
 */
package com.zenroro.club.sv.live.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

/**
 * 本周消费下拉刷新监听
 */
class ConsumPtionWeekRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final UserConsumPtionActivity activity;

    ConsumPtionWeekRefreshListener(UserConsumPtionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRank("cost", "week");
    }

    /**
     * Nothing is loaded on pull-up, so only a pull-down refreshes this list.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
