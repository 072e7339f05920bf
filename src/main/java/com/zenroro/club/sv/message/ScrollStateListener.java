/*
 * Tells the fragment's adapter whether the list is flinging: true only in the fling state, false
 * when idle or touch-scrolling. Scroll positions are ignored.
 */
package com.zenroro.club.sv.message;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final MessageFragment host;

    ScrollStateListener(MessageFragment messageFragment) {
        host = messageFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 2 is SCROLL_STATE_FLING
        host.adapter.onMutable(scrollState == 2);
    }
}
