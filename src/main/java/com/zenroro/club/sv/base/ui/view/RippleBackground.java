/*
 * Animates expanding, fading rings behind a layout's children while a flag is set. Each frame,
 * onDraw works out where three rings, evenly spaced in time, sit in a 2-second cycle: each grows
 * from half to the full inscribed radius while its alpha falls from 255 to 0. The frame then asks
 * for the next frame, so the loop runs until stopRippleAnimation clears the flag or the view is
 * detached. The rings are painted in onDraw, before the children are drawn, so they appear
 * underneath them.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that, while its animation runs, draws rings that grow from its centre and fade out
 * behind its children (the "is live now" pulse around an avatar).
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    /**
     * Length of one ring's cycle in milliseconds. The rings are offset by DURATION / RIPPLE_COUNT,
     * which is 666 ms with integer division.
     */
    private static final long DURATION = 2000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animationRunning;
    private long startTime;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF5A8C);
        // ViewGroups skip onDraw by default; without this no rings would be drawn.
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        // A repeated start does nothing, so the phase of rings already running is not reset.
        if (!animationRunning) {
            animationRunning = true;
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stopRippleAnimation() {
        animationRunning = false;
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animationRunning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animationRunning) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Example at elapsed 500: ring 0 gets 500/2000 = 0.25, ring 1 gets 1166/2000 = 0.583,
            // and ring 2 gets 1833/2000 = 0.9165.
            float fraction = ((elapsed + i * DURATION / RIPPLE_COUNT) % DURATION) / (float) DURATION;
            paint.setAlpha((int) (255 * (1 - fraction)));
            // Radius runs from 0.5 to 1.0 of the smaller half-side. At fraction 0.25 that is 0.625
            // of maxRadius, drawn at alpha 191.
            canvas.drawCircle(cx, cy, maxRadius * (0.5f + 0.5f * fraction), paint);
        }
        // Schedules the next frame. Once the flag is false, onDraw returns earlier and the loop
        // ends.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag on detach stops the self-scheduling frames on a view that is gone.
        animationRunning = false;
        super.onDetachedFromWindow();
    }
}
