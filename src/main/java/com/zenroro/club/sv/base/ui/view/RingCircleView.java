/*
 * Draws a pulse: a black disc and a black ring, plus a rag_color ring that grows from the middle
 * radius to the view edge, fading as it grows, then restarts. RefreshTask advances one frame and
 * redraws every 250 ms. onAttachedToWindow starts the loop, and onDetachedFromWindow stops it by
 * clearing running and removing pending callbacks. Sizes come from the view width at first draw.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zy.tianwo.chat.R;

public class RingCircleView extends View {

    private int radius;
    private int innerRadius;
    private int middleRadius;
    private int outerRadius;

    private int alpha;
    private int currentRadius;
    private boolean initialized;
    private final Paint paint;
    private final Context context;
    private int delayMillis = 250;
    private int step = 2;

    public RingCircleView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes are taken once from the width and centered at (radius, radius), which assumes a
        // square view; width 200 gives radius 100, inner 20, middle 60 and step 10.
        if (!initialized) {
            radius = getWidth() / 2;
            innerRadius = radius / 5;
            // The division happens before the multiplication, so radius 101 still gives 20*3 = 60.
            middleRadius = radius / 5 * 3;
            outerRadius = radius;
            currentRadius = middleRadius;
            initialized = true;
            // The step is a tenth of the radius and replaces the initial 2; a radius under 10
            // gives step 0, so the ring stops moving.
            step = radius / 10;
        }

        // Stroked circles are centered on their radius, so each ring is drawn at its midpoint with
        // its width as the stroke.
        int innerStrokeWidth = middleRadius - innerRadius;
        int outerStrokeWidth = currentRadius - middleRadius;

        paint.setColor(context.getResources().getColor(R.color.black));
        // A stroke of innerRadius+1 on a circle of radius innerRadius/2 covers from the center out
        // to about innerRadius, e.g. radius 10 with stroke 21 for inner 20.
        paint.setStrokeWidth(innerRadius + 1);
        paint.setAlpha(255);
        canvas.drawCircle(radius, radius, innerRadius / 2, paint);

        paint.setColor(context.getResources().getColor(R.color.black));
        paint.setStrokeWidth(innerStrokeWidth);
        paint.setAlpha(255);
        canvas.drawCircle(radius, radius, innerRadius + innerStrokeWidth / 2, paint);

        paint.setColor(context.getResources().getColor(R.color.rag_color));
        paint.setStrokeWidth(outerStrokeWidth);
        paint.setAlpha(alpha);
        // innerRadius + innerStrokeWidth equals middleRadius, so with middle 60 and current 80, a
        // 20 px stroke is drawn at radius 70.
        canvas.drawCircle(radius, radius, innerRadius + innerStrokeWidth + outerStrokeWidth / 2, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first means that reattaching never queues a second copy of the loop.
        running = true;
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        handler.removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    /**
     * RefreshTask reposts itself only while this is true.
     */
    protected boolean running = false;

    private Handler handler = new RingCircleViewHandler(this);

    private class RefreshTask implements Runnable {

        @Override
        public void run() {
            advanceFrame();
            invalidate();
            if (running) {
                handler.postDelayed(refreshTask, delayMillis);
            }
        }
    }

    private RefreshTask refreshTask;


    public RingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        refreshTask = new RefreshTask();
    }

    /**
     * With middle 60, outer 100 and step 10, the radius goes 70, 80, 90, then wraps from 100 to
     * 60; alpha goes 192, 128, 64, then 255.
     */
    private void advanceFrame() {
        currentRadius += step;
        if (currentRadius >= outerRadius) {
            currentRadius = middleRadius;
        }
        // Guards the division; before the first draw both radii are 0, so the ring stays opaque.
        if (outerRadius == middleRadius) {
            alpha = 255;
        } else {
            alpha = 255 - (255 * (currentRadius - middleRadius) / (outerRadius - middleRadius));
        }
    }
}
