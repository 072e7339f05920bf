// Stand-in for LRecyclerView (com.github.jdsjlzx): a RecyclerView with pull-to-refresh and load-more at the end.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnNetWorkErrorListener netWorkErrorListener;
    private LScrollListener scrollListener;
    private LRecyclerViewAdapter wrapAdapter;
    private final TextView refreshHeader;
    private final TextView footView;
    private float downY = -1;
    private int scrolledX;
    private int scrolledY;

    public LRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub the refresh header and the footer are plain text rows, whereas the library's
     * default refresh header is an arrow-and-progress view and its loading footer shows a progress
     * indicator while a page loads.
     */
    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = newStateView(context);
        refreshHeader.setText("正在刷新...");
        refreshHeader.setVisibility(View.GONE);
        footView = newStateView(context);
        footView.setVisibility(View.GONE);
        footView.setOnClickListener(v -> {
            if (netWorkErrorListener != null) {
                OnNetWorkErrorListener retry = netWorkErrorListener;
                netWorkErrorListener = null;
                showFooter("正在加载...");
                loadingMore = true;
                retry.reload();
            }
        });
    }

    private static TextView newStateView(Context context) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff999999);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapAdapter = (LRecyclerViewAdapter) adapter;
            wrapAdapter.setRefreshHeader(refreshHeader);
            wrapAdapter.setFooterView(footView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            footView.setVisibility(View.GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Shows the footer's network-error state; a tap on it calls the listener's reload. */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        netWorkErrorListener = listener;
        loadingMore = false;
        showFooter("网络不给力，点击重试");
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    public View getFootView() {
        return footView;
    }

    /** Starts a refresh as a pull does; ignored while one is running. */
    public void refresh() {
        if (refreshing || refreshListener == null) {
            return;
        }
        refreshing = true;
        loadingMore = false;
        noMore = false;
        netWorkErrorListener = null;
        refreshHeader.setVisibility(View.VISIBLE);
        if (!loadMoreEnabled) {
            footView.setVisibility(View.GONE);
        }
        scrollToPosition(0);
        refreshListener.onRefresh();
    }

    /** Scrolls to the top first, then refreshes. */
    public void forceToRefresh() {
        scrollToPosition(0);
        refresh();
    }

    /**
     * Ends the running refresh or load-more. A page shorter than pageSize (where the app's list holds
     * fewer than pageSize items) leaves nothing more to load.
     */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        loadingMore = false;
        refreshHeader.setVisibility(View.GONE);
        if (wrapAdapter != null && wrapAdapter.getInnerAdapter().getItemCount() < pageSize) {
            setNoMore(true);
        } else if (!noMore) {
            footView.setVisibility(View.GONE);
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        refreshing = false;
        loadingMore = false;
        refreshHeader.setVisibility(View.GONE);
        if (noMore) {
            showFooter("没有更多了");
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    private void showFooter(String text) {
        footView.setText(text);
        footView.setVisibility(loadMoreEnabled ? View.VISIBLE : View.GONE);
    }

    /** A downward drag of 60dp or more, let go while the list is at its top, starts a refresh. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // In this stub nothing moves during the drag and the header only appears once the release
        // starts a refresh, whereas the library's refresh header follows the finger as the list is
        // pulled down.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = downY < 0 ? 0 : e.getY() - downY;
                downY = -1;
                float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
                if (pullRefreshEnabled && pulled > threshold && !canScrollVertically(-1)) {
                    refresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolledX += dx;
        scrolledY += dy;
        if (!canScrollVertically(-1)) {
            scrolledX = 0;
            scrolledY = 0;
        }
        if (scrollListener != null) {
            if (dy > 0) {
                scrollListener.onScrollUp();
            } else if (dy < 0) {
                scrollListener.onScrollDown();
            }
            scrollListener.onScrolled(scrolledX, scrolledY);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE && loadMoreListener != null && loadMoreEnabled && !refreshing
                && !loadingMore && !noMore && netWorkErrorListener == null && isLastItemVisible()) {
            loadingMore = true;
            showFooter("正在加载...");
            loadMoreListener.onLoadMore();
        }
    }

    private boolean isLastItemVisible() {
        LayoutManager manager = getLayoutManager();
        Adapter adapter = getAdapter();
        if (manager == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            last = -1;
            for (int p : positions) {
                last = Math.max(last, p);
            }
        } else {
            return !canScrollVertically(1);
        }
        return last >= adapter.getItemCount() - 1 - (wrapAdapter != null && wrapAdapter.getFooterViewsCount() > 0 ? 1 : 0);
    }

    /** Scroll callbacks; onScrolled gets the distances scrolled since the top. */
    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
