/*
 * A ViewDragHelper tracks left-edge drags only. tryCaptureView refuses every capture, so the first
 * child moves only after onEdgeDragStarted captures it. The layout intercepts whatever the helper
 * asks for and feeds it all its own touches. After a release the helper settles the child, and
 * computeScroll drives that animation each frame. When settling ends after a closing release, the
 * finishing flag makes computeScroll call the listener once.
 */
package com.zenroro.club.sv.utils.swipeBackLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps a screen's content so that dragging it from the left edge to the right closes the screen:
 * released past a third of the width (or flung right) the content slides out and the listener
 * hears onFinishScroll; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface OnFinishScrollListener {
        void onFinishScroll();
    }

    private final ViewDragHelper dragHelper;
    private OnFinishScrollListener onFinishScrollListener;
    /**
     * Set on each release to whether the content is sliding out. Cleared before the listener runs,
     * so the listener fires only once per close.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1.0 keeps the helper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setOnFinishScroll(OnFinishScrollListener listener) {
        this.onFinishScrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout, so the helper sees
        // every move.
        return true;
    }

    @Override
    public void computeScroll() {
        // True while the settle animation is still moving the child; each frame then requests
        // another until it stops.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (finishing) {
            finishing = false;
            if (onFinishScrollListener != null) {
                onFinishScrollListener.onFinishScroll();
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (getChildCount() > 0) {
                // Only the first child is dragged; with no child, an edge drag does nothing.
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the child between its resting place and just off the right edge: on a
            // 1080-px-wide layout, left -40 becomes 0 and 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            // On a 1080-px-wide layout, a release past 360 px closes, and so does a rightward
            // fling faster than four times the helper's minimum velocity.
            boolean close = child.getLeft() > getWidth() / 3 || xvel > dragHelper.getMinVelocity() * 4;
            finishing = close;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            // The invalidate leads to computeScroll, which runs the settle.
            invalidate();
        }
    }
}
