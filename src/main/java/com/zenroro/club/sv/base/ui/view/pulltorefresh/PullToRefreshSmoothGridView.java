/*
 * Wraps a SmoothGridView in the pull-to-refresh layout with pull-up turned off. With scroll-load
 * on, a load starts when scrolling stops with the last grid position fully in view. The grid's
 * count includes header, footer and filler slots, so the end test is made on the last grid
 * position, not the last data cell.
 */
package com.zenroro.club.sv.base.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.zenroro.club.sv.base.ui.view.scrollview.SmoothGridView;

/**
 * A grid (with header and footer rows) that refreshes when pulled down; with scroll-load on,
 * reaching its last row loads more.
 */
public class PullToRefreshSmoothGridView extends PullToRefreshBase<SmoothGridView> implements AbsListView.OnScrollListener {

    private SmoothGridView gridView;

    public PullToRefreshSmoothGridView(Context context) {
        this(context, null);
    }

    public PullToRefreshSmoothGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullLoadEnabled(false);
    }

    @Override
    protected SmoothGridView createRefreshableView(Context context, AttributeSet attrs) {
        gridView = new SmoothGridView(context);
        return gridView;
    }

    /** Hides the "load more" band under the grid: the owner shows its own footer. */
    public void setFooterGone() {
        // The footer band is the last child the base constructor adds, so this hides that band.
        getChildAt(getChildCount() - 1).setVisibility(View.GONE);
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled) {
        super.setScrollLoadEnabled(enabled);
        // Turning scroll-load off here also removes the scroll listener.
        gridView.setOnScrollListener(enabled ? this : null);
    }

    @Override
    protected boolean isReadyForPullDown() {
        if (gridView.getCount() == 0) {
            return true;
        }
        if (gridView.getFirstVisiblePosition() == 0) {
            View first = gridView.getChildAt(0);
            return first == null || first.getTop() >= gridView.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullUp() {
        int count = gridView.getCount();
        if (count == 0) {
            return true;
        }
        if (gridView.getLastVisiblePosition() >= count - 1) {
            // Once the last position is visible, the last child on screen is that position's view,
            // and its bottom must clear the bottom padding.
            View lastChild = gridView.getChildAt(gridView.getChildCount() - 1);
            return lastChild == null || lastChild.getBottom() <= gridView.getHeight() - gridView.getPaddingBottom();
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state triggers, so a load waits until a fling has ended.
        if (isScrollLoadEnabled() && hasMoreData() && scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
