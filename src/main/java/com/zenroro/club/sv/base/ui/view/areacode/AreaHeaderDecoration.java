/*
 * Draws letter headers above the first row of each group in the area code list, and pins the
 * current group's header to the top. getItemOffsets makes room above group-opening rows, onDraw
 * paints headers into that room, and onDrawOver draws the header of the topmost visible row over
 * everything. The items come from AreaCodeAdapter.getItem, so these headers appear only when the
 * list uses that adapter.
 */
package com.zenroro.club.sv.base.ui.view.areacode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the first row of each group a header band with its index letter, and keeps the current
 * group's header pinned at the top of the list.
 */
public class AreaHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header band height in pixels. It also sets the text size, at 45 percent of the band.
     */
    private final int headerHeight;
    private final int textPaddingLeft;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AreaHeaderDecoration(int headerHeight, int backgroundColor, int textPaddingLeft, int textColor) {
        this.headerHeight = headerHeight;
        this.textPaddingLeft = textPaddingLeft;
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(headerHeight * 0.45f);
    }

    /**
     * Returns null for any other adapter or an invalid position, so no header space or drawing
     * happens in those cases.
     */
    private static AreaCodeItem itemAt(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter instanceof AreaCodeAdapter ? ((AreaCodeAdapter) adapter).getItem(position) : null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only rows marked first of their group get space above them, which is where onDraw paints
        // the header.
        AreaCodeItem item = itemAt(parent, parent.getChildAdapterPosition(view));
        if (item != null && item.isFirstOfGroup()) {
            outRect.top = headerHeight;
        }
    }

    private void drawHeader(Canvas canvas, int left, int right, int bottom, String text) {
        canvas.drawRect(left, bottom - headerHeight, right, bottom, backgroundPaint);
        // Centres the glyphs vertically in the band. For example, with a header of 40, ascent -17
        // and descent 4, the baseline is bottom - 20 + 6.5.
        float baseline = bottom - headerHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // A null index draws an empty label, leaving only the coloured band.
        canvas.drawText(text == null ? "" : text, left + textPaddingLeft, baseline, textPaint);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            AreaCodeItem item = itemAt(parent, parent.getChildAdapterPosition(child));
            if (item != null && item.isFirstOfGroup()) {
                // The child's top is the header's bottom, so the header fills the offset reserved
                // above the row.
                drawHeader(canvas, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), child.getTop(), item.getIndex());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // An empty list has no current group to pin.
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        AreaCodeItem item = itemAt(parent, position);
        if (item == null) {
            return;
        }
        // By default the pinned header sits just inside the top padding.
        int bottom = parent.getPaddingTop() + headerHeight;
        // Checks whether the row below the topmost one starts a new group; only then can the
        // pinned header be pushed.
        AreaCodeItem next = itemAt(parent, position + 1);
        // The next group's header pushes the pinned one up.
        if (next != null && next.isFirstOfGroup() && first.getBottom() < bottom) {
            // Example: with a header of 40, no top padding and a first row ending at 25, the
            // pinned band is drawn from -15 to 25, so it slides off as the next header rises.
            bottom = first.getBottom();
        }
        drawHeader(canvas, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), bottom, item.getIndex());
    }
}
