/*
 * Hides the activity's bottom bar while a finger drags the list and shows it again once scrolling
 * stops; flings and the per-frame onScroll calls change nothing.
 */
package com.zenroro.club.sv.live.activity;

import android.widget.AbsListView;

/**
 * 列表滚动监听
 */
class ConsumPtionScrollListener implements AbsListView.OnScrollListener {
    private final UserConsumPtionActivity activity;

    ConsumPtionScrollListener(UserConsumPtionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // scrollState有三种状态，分别是SCROLL_STATE_IDLE、SCROLL_STATE_TOUCH_SCROLL、SCROLL_STATE_FLING
        switch (scrollState) {
            // A fling after the drag keeps the bar hidden until the list comes to rest at
            // SCROLL_STATE_IDLE.
            case SCROLL_STATE_TOUCH_SCROLL:  // 手指接触移动上下滑动
                activity.hideBottomBar();
                break;
            case SCROLL_STATE_IDLE: // 滑动结束了
                activity.showBottomBar();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstItem, int visibleCount, int totalCount) {
    }
}
