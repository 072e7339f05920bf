package com.zenroro.club.sv.live.activity;

import android.widget.AbsListView;

/**
 * Scroll listener for the rank list: hides the bottom bar while the user drags the list
 * and shows it again once scrolling stops.
 */
class RankScrollListener implements AbsListView.OnScrollListener {
    /**
     * Fling state matches neither branch, so the bar stays hidden until the list comes to rest.
     */
    private final UserLastWeekRankActivity activity;

    RankScrollListener(UserLastWeekRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.hideCouponBottom();
        } else if (scrollState == SCROLL_STATE_IDLE) {
            activity.showCouponBottom();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // no-op
    }
}
