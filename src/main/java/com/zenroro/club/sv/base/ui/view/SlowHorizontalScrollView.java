/*
 * Adds a timed, animated scroll to a horizontal scroll view. slowScrollTo clamps the target to the
 * range the first child allows. It then animates the scrollX and scrollY properties from their
 * current values, cancelling any glide still in progress so that only one animator drives the
 * scroll.
 */
package com.zenroro.club.sv.base.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that can glide to a position over a given time.
 */
public class SlowHorizontalScrollView extends HorizontalScrollView {

    /**
     * The latest glide; it is kept so a new call can cancel it.
     */
    private ObjectAnimator animator;

    public SlowHorizontalScrollView(Context context) {
        this(context, null);
    }

    public SlowHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public SlowHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void slowScrollTo(int x, int y, int duration) {
        // Cancelling first stops two animators from writing scrollX at the same time.
        if (animator != null) {
            animator.cancel();
        }
        // The furthest reachable offset is the child's size minus the viewport, floored at 0. For
        // example, a 1000 px child in a 400 px view allows at most 600, so a target of 800 becomes
        // 600.
        int maxX = getChildCount() > 0 ? Math.max(0, getChildAt(0).getWidth() - getWidth()) : 0;
        int maxY = getChildCount() > 0 ? Math.max(0, getChildAt(0).getHeight() - getHeight()) : 0;
        x = Math.max(0, Math.min(maxX, x));
        y = Math.max(0, Math.min(maxY, y));
        // The "scrollX" and "scrollY" names resolve to the View's setScrollX and setScrollY;
        // duration is in milliseconds.
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                android.animation.PropertyValuesHolder.ofInt("scrollX", getScrollX(), x),
                android.animation.PropertyValuesHolder.ofInt("scrollY", getScrollY(), y));
        animator.setDuration(duration);
        animator.start();
    }
}
