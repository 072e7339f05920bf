/*
 * Stacks a header band, the wrapped view in a weighted frame, and a footer band vertically, with
 * negative padding that hides both bands until the whole layout is scrolled. Touches the wrapped
 * view cannot use (it sits at its top, or at its end with pull-load on) are intercepted and turned
 * into scrollY: a negative value reveals the header and a positive one the footer. A release past
 * a band's height starts a refresh or load, keeps that band open and calls the listener. The
 * matching complete method scrolls back to 0. The refreshing and loading flags decide which pulls
 * are allowed.
 */
package com.zenroro.club.sv.base.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Wraps a scrolling view (the refreshable view) so that pulling it down past its top starts a
 * refresh, and pulling it up past its end (when pull-load is on) loads more. The listener hears of
 * both; the owner ends them with onPullDownRefreshComplete and onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Each method is called when a refresh or load starts. The owner must then call the matching
     * complete method, or the flag stays set and further refreshes or loads are refused.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so a 100 px drag moves the bands 50 px.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final Scroller scroller;
    private final int touchSlop;
    private int headerHeight;
    private int footerHeight;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean interceptEventEnabled = true;
    /**
     * While false, pull-up and startLoading are refused until setHasMoreData(true) is called.
     */
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * Set once a gesture has moved the bands; up and cancel settle the bands only when it is set.
     */
    private boolean isHandledTouchEvent;
    /**
     * Y of the last handled touch; each move's delta is taken from it.
     */
    private float lastMotionY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50 dp band height, which is also the pull distance a release must pass to trigger.
        int bandHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = createBand(context, "下拉可以刷新");
        footerView = createBand(context, "上拉加载更多");
        // This runs inside this constructor, before a subclass's field initialisers and
        // constructor body. An implementation may therefore only assign fields that have no
        // initialiser of their own.
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bandHeight));
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(wrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bandHeight));
        headerHeight = bandHeight;
        footerHeight = bandHeight;
        // Top and bottom padding equal to minus the band heights place both bands outside the
        // visible area at scrollY 0. Scrolling to -headerHeight shows the header, and to
        // footerHeight the footer.
        setPadding(0, -headerHeight, 0, -footerHeight);
    }

    private static TextView createBand(Context context, String text) {
        TextView band = new TextView(context);
        band.setGravity(Gravity.CENTER);
        band.setTextColor(0xFF999999);
        band.setText(text);
        return band;
    }

    /** Makes the wrapped scrolling view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its very top, so that a pull down refreshes. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the wrapped view shows its very end, so that a pull up loads more. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        this.scrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setInterceptTouchEventEnabled(boolean enabled) {
        this.interceptEventEnabled = enabled;
    }

    /**
     * Updates the band text at once and lets a subclass update its list footer.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        footerView.setText(hasMoreData ? "上拉加载更多" : "没有更多数据了");
        onHasMoreDataChanged(hasMoreData);
    }

    public boolean hasMoreData() {
        return hasMoreData;
    }

    /** Lets a subclass show the "more" state in the list's own footer. */
    protected void onHasMoreDataChanged(boolean hasMoreData) {
    }

    public boolean isPullRefreshing() {
        return refreshing;
    }

    public boolean isPullLoading() {
        return loading;
    }

    /**
     * Does nothing unless a refresh is running, so a stray or repeated call leaves the scroll
     * where it is.
     */
    public void onPullDownRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            headerView.setText("下拉可以刷新");
            smoothScrollTo(0);
        }
    }

    /**
     * Does nothing unless a load is running. It resets the footer text from hasMoreData, tells the
     * subclass the load ended and closes the footer.
     */
    public void onPullUpRefreshComplete() {
        if (loading) {
            loading = false;
            footerView.setText(hasMoreData ? "上拉加载更多" : "没有更多数据了");
            onLoadingChanged(false);
            smoothScrollTo(0);
        }
    }

    /** Lets a subclass show the loading state in the list's own footer. */
    protected void onLoadingChanged(boolean loading) {
    }

    /** Starts a load of more rows, as a pull up or a scroll to the end does. */
    protected boolean startLoading() {
        // Refused while a load or refresh runs or when no more data is left. The result lets
        // onTouchEvent keep the footer open only when a load really began.
        if (loading || refreshing || !hasMoreData) {
            return false;
        }
        loading = true;
        footerView.setText("正在加载...");
        onLoadingChanged(true);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
        return true;
    }

    private void startRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerView.setText("正在刷新...");
        // Keeps the header fully in view while the refresh lasts.
        smoothScrollTo(-headerHeight);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void smoothScrollTo(int y) {
        // Cancels any running animation, so the new one starts from the current scrollY.
        scroller.forceFinished(true);
        // Animates over 250 ms; computeScroll moves the layout one frame at a time until the
        // scroller finishes.
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private boolean canPullDown() {
        // A refresh may start only while no load runs, and a load (below) only while no refresh
        // runs.
        return pullRefreshEnabled && !loading && isReadyForPullDown();
    }

    private boolean canPullUp() {
        return pullLoadEnabled && !refreshing && hasMoreData && isReadyForPullUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When neither pull is possible, events go straight to the wrapped view.
        if (!interceptEventEnabled || (!canPullDown() && !canPullUp())) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isHandledTouchEvent = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastMotionY = event.getY();
            isHandledTouchEvent = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float deltaY = event.getY() - lastMotionY;
            // Small moves are ignored until they pass the touch slop, unless a refresh or load is
            // already showing a band.
            if (Math.abs(deltaY) > touchSlop || refreshing || loading) {
                lastMotionY = event.getY();
                if (canPullDown()) {
                    // Takes over when the bands are already shifted or the finger moves down; an
                    // upward move at the top stays with the wrapped view.
                    isHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
                } else if (canPullUp()) {
                    isHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY < -0.5f;
                }
            }
        }
        return isHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                // Claims the gesture only when a pull is possible, so that the following moves
                // arrive here.
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                float deltaY = event.getY() - lastMotionY;
                lastMotionY = event.getY();
                if (canPullDown()) {
                    // Clamped at 0, so moving back up closes the header but never opens the
                    // footer. Example: scrollY -40 and a 60 px downward move give -40 - 30 = -70.
                    int y = (int) Math.min(0, getScrollY() - deltaY / FRICTION);
                    scrollTo(0, y);
                    isHandledTouchEvent = true;
                    if (!refreshing) {
                        // Once the pull passes the band height, the header shows its release text.
                        headerView.setText(-y > headerHeight ? "松开后刷新" : "下拉可以刷新");
                    }
                    return true;
                } else if (canPullUp()) {
                    int y = (int) Math.max(0, getScrollY() - deltaY / FRICTION);
                    scrollTo(0, y);
                    isHandledTouchEvent = true;
                    if (!loading) {
                        footerView.setText(y > footerHeight ? "松开后加载" : "上拉加载更多");
                    }
                    return true;
                }
                isHandledTouchEvent = false;
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isHandledTouchEvent) {
                    return false;
                }
                isHandledTouchEvent = false;
                int y = getScrollY();
                if (y < 0) {
                    // A release past the header height starts a refresh; otherwise the header
                    // snaps shut, or fully open if a refresh is already running. With a 50 dp band
                    // at density 3, a release at scrollY -160 passes 150 and refreshes.
                    if (-y > headerHeight && pullRefreshEnabled && !refreshing) {
                        startRefreshing();
                    } else {
                        smoothScrollTo(refreshing ? -headerHeight : 0);
                    }
                } else if (y > 0) {
                    // startLoading is checked last, so a load is attempted only when the pull
                    // passed the footer height with pull-load on.
                    if (y > footerHeight && pullLoadEnabled && startLoading()) {
                        smoothScrollTo(footerHeight);
                    } else {
                        // Without a new load, the footer closes, or stays fully open while an
                        // earlier load still runs.
                        smoothScrollTo(loading ? footerHeight : 0);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
