/*
 * Hides the bottom panel of UserConsumStarActivity while the user drags the list and shows it
 * again once scrolling stops.
 */
package com.zenroro.club.sv.live.activity;

import android.widget.AbsListView;

class ConsumStarScrollListener implements AbsListView.OnScrollListener {
    final UserConsumStarActivity activity;

    ConsumStarScrollListener(UserConsumStarActivity starActivity) {
        this.activity = starActivity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 1 is SCROLL_STATE_TOUCH_SCROLL and 0 is SCROLL_STATE_IDLE; a fling (2) leaves the panel
        // as it is.
        if (scrollState == 1) {
            this.activity.hideBottomPanel();
        } else if (scrollState == 0) {
            this.activity.showBottomPanel();
        }
    }
}
