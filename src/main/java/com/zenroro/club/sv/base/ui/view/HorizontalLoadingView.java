/*
 * Draws a white bar, centred horizontally, that widens to the full width and fades out over each
 * 800 ms cycle before starting again. It keeps itself moving by posting a redraw from every draw
 * while it is visible. The cycle's start time is reset whenever visibility changes, so each
 * showing begins with an empty bar.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin loading line that grows from the centre to both sides and fades, over and over, while it
 * is shown.
 */
public class HorizontalLoadingView extends View {

    private static final long PERIOD = 800;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no cycle has started; the next visible draw records the current time here.
     */
    private long start = -1;

    public HorizontalLoadingView(Context context) {
        this(context, null);
    }

    public HorizontalLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No redraw is posted while the view is hidden, so the loop stops until visibility
        // changes.
        if (getVisibility() != VISIBLE) {
            start = -1;
            return;
        }
        long now = System.currentTimeMillis();
        if (start < 0) {
            start = now;
        }
        // For example, 1000 ms after the start the fraction is 200/800, which is 0.25. The bar
        // then covers the middle quarter of the width at alpha 191.
        float fraction = ((now - start) % PERIOD) / (float) PERIOD;
        float half = getWidth() / 2f * fraction;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
        // Schedules the next frame; each draw keeps the loop running.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        start = -1;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
