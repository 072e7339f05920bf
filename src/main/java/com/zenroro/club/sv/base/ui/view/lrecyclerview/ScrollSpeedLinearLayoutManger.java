/*
 * Replaces the smooth scroller of a linear layout manager with one whose speed comes from a field.
 * The field is 25 ms per inch until initScrollSpeed changes it to a value scaled by the screen's
 * dpi.
 */
package com.zenroro.club.sv.base.ui.view.lrecyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose smooth scroll runs at a set speed (initScrollSpeed sets 0.3 ms per
 * pixel).
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private float millisecondsPerInch = 25f;
    private final Context context;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public void initScrollSpeed() {
        // On a 480 dpi screen this gives 144 ms per inch, and dividing by 480 dpi below gives 0.3
        // ms per pixel on any screen.
        millisecondsPerInch = 0.3f * context.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made on each call and reads the field when it computes its speed, so a
        // later initScrollSpeed applies to the next scroll.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Before initScrollSpeed, 25 ms per inch over 480 dpi is about 0.052 ms per pixel,
                // so the speed in pixels then depends on the screen.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
