/*
 * Wraps a ListView in the pull-to-refresh layout with pull-up turned off. Its first and last
 * visible children tell whether the list sits at its top or its end. Turning scroll-load on adds a
 * footer row to the list once and makes this view the scroll listener. Stopping or flinging at the
 * end then starts a load. The footer row shows loading text while a load runs, and no-more text
 * once the data is exhausted, provided the list has data rows.
 */
package com.zenroro.club.sv.base.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list view that refreshes when pulled down; with scroll-load on, reaching its last row loads
 * more, and a footer row tells "loading" or "no more".
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private ListView listView;
    private TextView loadFooter;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Off by default, so more rows come only from scroll-load once it is enabled.
        setPullLoadEnabled(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        listView = new ListView(context);
        listView.setId(View.NO_ID);
        return listView;
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled) {
        if (isScrollLoadEnabled() == enabled) {
            return;
        }
        super.setScrollLoadEnabled(enabled);
        if (enabled) {
            if (loadFooter == null) {
                loadFooter = new TextView(getContext());
                loadFooter.setGravity(Gravity.CENTER);
                loadFooter.setTextColor(0xFF999999);
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                loadFooter.setPadding(0, pad, 0, pad);
                loadFooter.setVisibility(View.GONE);
                // Added only the first time, and not selectable; turning scroll-load off later
                // hides the row but leaves it in the list.
                listView.addFooterView(loadFooter, null, false);
            }
            // The listener stays set after scroll-load is turned off; onScrollStateChanged checks
            // the flag instead.
            listView.setOnScrollListener(this);
        } else if (loadFooter != null) {
            loadFooter.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLoadingChanged(boolean loading) {
        if (loadFooter != null) {
            // Shows the row with loading text when a load starts and hides it when the load ends.
            // Call setHasMoreData(false) after onPullUpRefreshComplete, or the no-more row is
            // hidden again.
            loadFooter.setText("正在加载...");
            loadFooter.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onHasMoreDataChanged(boolean hasMoreData) {
        if (loadFooter != null && isScrollLoadEnabled()) {
            // The list's adapter count includes header and footer rows, so the list counts as
            // filled only with at least one data row; an empty list shows no no-more text.
            boolean filled = listView.getAdapter() != null && listView.getAdapter().getCount()
                    > listView.getHeaderViewsCount() + listView.getFooterViewsCount();
            loadFooter.setText("没有更多数据了");
            loadFooter.setVisibility(!hasMoreData && filled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        if (listView.getCount() == 0) {
            return true;
        }
        if (listView.getFirstVisiblePosition() == 0) {
            View first = listView.getChildAt(0);
            // At position 0, the first child must not be scrolled above the top padding.
            return first == null || first.getTop() >= listView.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullUp() {
        Adapter adapter = listView.getAdapter();
        // A list with no adapter or no rows counts as being at its end.
        if (adapter == null || adapter.getCount() == 0) {
            return true;
        }
        int last = listView.getCount() - 1;
        if (listView.getLastVisiblePosition() >= last) {
            // Picks the child of the last position, bounded by the child count; its bottom must be
            // at or above the bottom padding.
            View lastChild = listView.getChildAt(Math.min(listView.getChildCount() - 1, last - listView.getFirstVisiblePosition()));
            return lastChild == null || lastChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both the idle and fling states trigger, so a fling that reaches the end starts loading
        // before it stops; startLoading refuses repeats while a load runs.
        if (isScrollLoadEnabled() && hasMoreData()
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
