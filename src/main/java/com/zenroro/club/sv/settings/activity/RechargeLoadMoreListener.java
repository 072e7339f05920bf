/*
 * Loads the next recharge detail page when scrolling stops with the last row visible.
 */
package com.zenroro.club.sv.settings.activity;

import android.widget.AbsListView;

class RechargeLoadMoreListener implements AbsListView.OnScrollListener {
    final RechargeDetailActivity activity;

    RechargeLoadMoreListener(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isLoading blocks a second request. page is raised before loadData, for example from 1 to
        // 2, so loadData fetches the next page.
        if (scrollState == SCROLL_STATE_IDLE && !activity.isLoading) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                activity.page++;
                activity.loadData();
            }
        }
    }
}
