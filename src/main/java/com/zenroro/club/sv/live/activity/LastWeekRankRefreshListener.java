package com.zenroro.club.sv.live.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class LastWeekRankRefreshListener implements PullToRefreshBase.a_2<ListView> {
    final UserLastWeekRankActivity activity;

    LastWeekRankRefreshListener(UserLastWeekRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.loadRankData();
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
    }
}
