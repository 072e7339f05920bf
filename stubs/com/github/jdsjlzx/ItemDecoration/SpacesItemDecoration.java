// Stand-in for LRecyclerView's (com.github.jdsjlzx) spacing decoration: gaps between the app's items, none around headers and footer.
package com.github.jdsjlzx.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final int spanCount;
    private final Paint paint;

    private SpacesItemDecoration(int horizontal, int vertical, int spanCount, int color) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.spanCount = Math.max(1, spanCount);
        this.paint = color == 0 ? null : new Paint();
        if (paint != null) {
            paint.setColor(color);
        }
    }

    /** horizontal: gap between columns; vertical: gap between rows; color 0 leaves the gaps clear. */
    public static SpacesItemDecoration newInstance(int horizontal, int vertical, int spanCount, int color) {
        return new SpacesItemDecoration(horizontal, vertical, spanCount, color);
    }

    /** The app adapter's position of the child, or -1 for a header or footer. */
    private static int itemPosition(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) adapter).getAdapterPosition(position) : position;
    }

    /** Only grids have columns; a linear list is one column. */
    private int columns(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager ? spanCount : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = itemPosition(parent, view);
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int columns = columns(parent);
        int column = position % columns;
        outRect.left = column * horizontal / columns;
        outRect.right = horizontal - (column + 1) * horizontal / columns;
        outRect.top = position >= columns ? vertical : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        Rect gaps = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (itemPosition(parent, child) < 0) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, gaps);
            c.drawRect(gaps.left, gaps.top, child.getLeft(), gaps.bottom, paint);
            c.drawRect(child.getRight(), gaps.top, gaps.right, gaps.bottom, paint);
            c.drawRect(child.getLeft(), gaps.top, child.getRight(), child.getTop(), paint);
        }
    }
}
