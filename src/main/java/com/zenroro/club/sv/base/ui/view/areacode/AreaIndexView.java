/*
 * Shows a vertical column of index letters and reports the letter under the finger. Row height is
 * the smaller of an even share of the height and 1.6 times the text size, and the column is
 * centred vertically, so drawing and touch use the same positions. A press or slide reports a
 * letter only when it changes, and highlights it until the finger lifts or the gesture is
 * cancelled.
 */
package com.zenroro.club.sv.base.ui.view.areacode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The index bar beside the area code list: its letters stacked from top to bottom; touching or
 * sliding over a letter reports it.
 */
public class AreaIndexView extends View {

    public interface AreaIndexListener {
        void onAreaSelected(String index);
    }

    /**
     * Starts empty, so drawing and touch work before a list is set.
     */
    private List<String> indexList = new ArrayList<>();
    private AreaIndexListener listener;
    /**
     * Position of the highlighted letter, or -1 when nothing is pressed.
     */
    private int selected = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AreaIndexView(Context context) {
        this(context, null);
    }

    public AreaIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexList(List<String> indexList) {
        // The given list is kept by reference; null becomes an empty list.
        this.indexList = indexList == null ? new ArrayList<>() : indexList;
        requestLayout();
        invalidate();
    }

    public void setOnSelectedListener(AreaIndexListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        int count = indexList.size();
        // Example: 600 px height and 20 letters give 30 per row, but 5 letters at a 36 px text
        // size are capped at 57.6. An empty list gives 0.
        return count == 0 ? 0 : Math.min((getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count,
                paint.getTextSize() * 1.6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        // Centres the column using the whole height. For 5 rows of 57.6 in 600 px, the top is 156.
        float top = (getHeight() - row * indexList.size()) / 2f;
        for (int i = 0; i < indexList.size(); i++) {
            paint.setColor(i == selected ? 0xFFFF5A8C : 0xFF666666);
            // Places each letter's baseline so the glyphs are centred vertically in their row.
            float baseline = top + row * i + row / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(indexList.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        // With no letters or no height, the touch is not consumed, so it passes through.
        if (row <= 0) {
            return false;
        }
        float top = (getHeight() - row * indexList.size()) / 2f;
        // Example: y 400 with top 156 and row 57.6 gives 4. Touches above or below the column are
        // clamped to the first or last letter.
        int index = (int) ((event.getY() - top) / row);
        index = Math.max(0, Math.min(indexList.size() - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the letter changes, so holding on one letter does
                // not repeat the call.
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onAreaSelected(indexList.get(index));
                    }
                    invalidate();
                }
                // Consuming ACTION_DOWN is needed to keep receiving the MOVE events of the slide.
                return true;
            // Lifting, cancelling or any other action clears the highlight without reporting
            // anything.
            default:
                selected = -1;
                invalidate();
                return true;
        }
    }
}
