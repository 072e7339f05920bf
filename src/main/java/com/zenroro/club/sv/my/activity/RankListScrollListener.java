package com.zenroro.club.sv.my.activity;

import android.widget.AbsListView;

/**
 * Slides the own-rank panel away while the list scrolls and back once it rests.
 */
class RankListScrollListener implements AbsListView.OnScrollListener {

    final RankLastHourActivity activity;

    RankListScrollListener(RankLastHourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.showPanel();
        } else {
            activity.hidePanel();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
