/*
 * Makes the header and the children below it move as one scroll. The view is measured taller than
 * its parent's offer by the header's height, and its own scrollY, kept between 0 and that height,
 * slides the header away. On each move, dispatchTouchEvent decides whether this view scrolls or
 * the children get the event, and on release a Scroller fling carries on through computeScroll.
 * The container given to setCurrentScrollableContainer must be the visible tab, because its
 * content view decides whether a downward drag may bring the header back.
 */
package com.zenroro.club.sv.base.ui.view.viewpager.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout whose first child is a header that scrolls away before the rest: dragging up
 * first hides the header, then scrolls the current tab's content; dragging down first scrolls that
 * content back to its top, then brings the header back. The listener hears the scroll position.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private BaseHeaderViewPagerFragment scrollableContainer;
    private OnScrollListener onScrollListener;
    /**
     * Header height and the largest allowed scrollY; it stays 0 until a measure pass finds a
     * child.
     */
    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    /**
     * Both flags reset on each down. verticalDrag latches once the gesture is judged vertical;
     * dragging latches once this view has taken a move and cancelled the children.
     */
    private boolean verticalDrag;
    private boolean dragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(BaseHeaderViewPagerFragment container) {
        this.scrollableContainer = container;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /**
     * With no container, or no content view, the content counts as being at its top.
     */
    private boolean contentAtTop() {
        View content = scrollableContainer == null ? null : scrollableContainer.getContentView();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
        }
        // Example: the parent offers 1920 px and the header measures 400, so the view is measured
        // at 2320; scrolled to 400, the remaining children fill exactly 1920.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and the fling both pass through here. With maxY 400, a request for 450 gives
        // 400 and one for -20 gives 0. The listener hears every call, even one that does not
        // change the position.
        y = Math.max(0, Math.min(maxY, y));
        super.scrollTo(x, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                verticalDrag = false;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(event.getX() - downX);
                float dyTotal = Math.abs(event.getY() - downY);
                // With a slop of 16, moving 20 px down and 5 px across makes the gesture vertical,
                // and it stays vertical until the next down.
                if (!verticalDrag && dyTotal > touchSlop && dyTotal > dx) {
                    verticalDrag = true;
                }
                // dy is positive when the finger moved up. lastY advances on every move, so travel
                // made before the gesture turned vertical is never scrolled.
                float dy = lastY - event.getY();
                lastY = event.getY();
                if (verticalDrag) {
                    boolean headerShown = getScrollY() < maxY;
                    // Down moves are taken only once the tab's content is at its top, so the
                    // content returns to its top before the header comes back.
                    boolean takeUp = dy > 0 && headerShown;
                    boolean takeDown = dy < 0 && getScrollY() > 0 && contentAtTop();
                    if (takeUp || takeDown) {
                        // The cast cuts toward zero, so a dy of 2.6 scrolls 3 px and a dy of -2.6
                        // scrolls -2 px.
                        scrollBy(0, (int) (dy + 0.5f));
                        if (!dragging) {
                            dragging = true;
                            // Sent once per drag, so the children drop any press or scroll they
                            // began; later taken moves never reach them.
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    // Units are pixels per second, capped at maximumVelocity. The value is negated
                    // because a finger moving up reports a negative Y velocity while scrollY must
                    // grow.
                    int velocity = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minimumVelocity) {
                        scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                    dragging = false;
                    velocityTracker.recycle();
                    velocityTracker = null;
                    return true;
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
        }
        return super.dispatchTouchEvent(event);
    }
}
