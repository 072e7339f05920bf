/*
 * Tells the stranger list adapter whether the list is flinging, so the adapter can react to fast
 * scrolling.
 */
package com.zenroro.club.sv.msg.activity;

import android.widget.AbsListView;

class IMStrangerScrollListener implements AbsListView.OnScrollListener {
    final IMStrangerActivity activity;
    IMStrangerScrollListener(IMStrangerActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 2 is AbsListView.SCROLL_STATE_FLING, so this passes true only while flinging and
        // false when idle or touch-scrolling.
        this.activity.adapter.onMutable(scrollState == 2);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
