/*
 * Passes list scroll states on to UserGoldCouponActivity, so its bottom panel hides while a finger
 * drags the list and returns when the list comes to rest.
 */
package com.zenroro.club.sv.live.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class LoadingScrollListener implements OnScrollListener {
    final UserGoldCouponActivity activity;

    LoadingScrollListener(UserGoldCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 1 is touch scrolling and 0 is idle. A fling (state 2) leaves the panel unchanged.
        if (scrollState == 1) {
            activity.hideBottomPanel();
        } else if (scrollState == 0) {
            activity.showBottomPanel();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
