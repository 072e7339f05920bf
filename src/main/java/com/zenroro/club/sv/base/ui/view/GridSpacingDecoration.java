/*
 * Gives RecyclerView grid items fixed top and bottom offsets and splits a horizontal gap across
 * the columns. Every column's left plus right offset then sums to the same total. The constructor
 * converts all three spacing arguments from dp to px once.
 */
package com.zenroro.club.sv.base.ui.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int topSpacing;
    private int bottomSpacing;
    private int horizontalSpacing;
    private Paint paint;

    public GridSpacingDecoration(int spanCount, int topSpacing, int bottomSpacing, int horizontalSpacing) {
        this.spanCount = spanCount;
        paint = new Paint();
        paint.setColor(Color.BLUE);
        this.topSpacing = ScreenUtil.dip2px(topSpacing);
        this.bottomSpacing = ScreenUtil.dip2px(bottomSpacing);
        this.horizontalSpacing = ScreenUtil.dip2px(horizontalSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view); // item position; its column decides the horizontal spacing
        // The column comes from the position alone, which assumes that each item spans one column,
        // laid out row by row.
        int column = position % spanCount;
        outRect.top = topSpacing;
        outRect.bottom = bottomSpacing;
        // With 3 columns and 30 px, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0, so
        // neighbouring items are 30 px apart.
        outRect.left = horizontalSpacing * column / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
    }
}
