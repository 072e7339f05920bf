/*
 * Turns NestedScrollView's position callbacks into start, change and end events. The first change
 * after a rest reports a start, and every change is passed on. Each change also re-posts a delayed
 * check, and the end is reported only when no change arrives within SETTLE_DELAY. The scrolling
 * flag is shared between onScrollChanged and that check.
 */
package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that reports its scrolling: every change of position, and the start and the end
 * of a scroll (the end once it has not moved for 100 ms).
 */
public class ObservableScrollView extends NestedScrollView {

    private static final long SETTLE_DELAY = 100;
    private ScrollStateListener listener;
    private boolean scrolling;
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (listener != null) {
                listener.onScrollStateChanged(false);
                listener.onScrollEnd();
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener nothing is tracked and scrolling stays false.
        if (listener == null) {
            return;
        }
        if (!scrolling) {
            scrolling = true;
            listener.onScrollStateChanged(true);
            listener.onScrollStart();
        }
        listener.onScrollChanged(t, oldt);
        // Removing before posting keeps one pending check at a time, so the end fires once, 100 ms
        // after the last change.
        removeCallbacks(settleCheck);
        postDelayed(settleCheck, SETTLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending check so it cannot report an end after the view has left its window.
        removeCallbacks(settleCheck);
        super.onDetachedFromWindow();
    }
}
