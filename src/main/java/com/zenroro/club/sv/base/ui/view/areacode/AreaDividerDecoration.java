/*
 * Draws a thin divider between adjacent rows of a list. getItemOffsets reserves one pixel below
 * every row except the last adapter item, and onDraw paints the drawable into that gap for each
 * visible child. The same last-item test in both methods keeps the reserved space and the drawn
 * lines matched.
 */
package com.zenroro.club.sv.base.ui.view.areacode;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line under each row (not under the last one), inset by the given left and right
 * padding.
 */
public class AreaDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int paddingLeft;
    private final int paddingRight;
    /**
     * The divider thickness in pixels; it is used both for the reserved gap and for the drawn
     * bounds.
     */
    private final int height = 1;

    public AreaDividerDecoration(Drawable divider, int paddingLeft, int paddingRight) {
        this.divider = divider;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 20 items, positions 0 to 18 get the gap and position 19 does not.
        if (position < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        // The line spans the list's inner width, shortened by the extra insets given to the
        // constructor.
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The same test as in getItemOffsets, so no line is drawn where no gap was reserved.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The line starts at the row's bottom edge, filling exactly the one-pixel gap.
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}
