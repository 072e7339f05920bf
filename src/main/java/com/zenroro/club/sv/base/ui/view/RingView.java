/*
 * Same pulse as RingCircleView, with a thinner middle band and a faster 150 ms frame. It draws a
 * white disc, a rag_color ring and an outer rag_color ring that grows from the middle radius to
 * the edge and fades until it restarts. Attach starts the self-reposting RefreshTask, detach stops
 * it, and the geometry is fixed from the width at first draw.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zy.tianwo.chat.R;

public class RingView extends View {

    private int radius;
    private int innerRadius;
    private int middleRadius;
    private int outerRadius;

    private int alpha;
    private int currentRadius;
    private boolean initialized;
    private final Paint paint;
    private final Context context;
    private int delayMillis = 150;
    private int step = 2;

    public RingView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Computed once from the width for a square view: width 200 gives radius 100, inner 20,
        // middle 40 and step 10.
        if (!initialized) {
            radius = getWidth() / 2;
            innerRadius = radius / 5;
            // Integer division comes first: radius 101 gives 20*2 = 40.
            middleRadius = radius / 5 * 2;
            outerRadius = radius;
            currentRadius = middleRadius;
            initialized = true;
            // A tenth of the radius; a radius under 10 gives step 0, so the outer ring no longer
            // grows.
            step = radius / 10;
        }

        // Each stroked circle is drawn at its band's midpoint with the band width as stroke.
        int innerStrokeWidth = middleRadius - innerRadius;
        int outerStrokeWidth = currentRadius - middleRadius;

        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStrokeWidth(innerRadius);
        paint.setAlpha(255);
        // A stroke of innerRadius on a circle of radius innerRadius/2 fills a disc out to about
        // innerRadius.
        canvas.drawCircle(radius, radius, innerRadius / 2, paint);

        paint.setColor(context.getResources().getColor(R.color.rag_color));
        paint.setStrokeWidth(innerStrokeWidth);
        paint.setAlpha(255);
        canvas.drawCircle(radius, radius, innerRadius + innerStrokeWidth / 2, paint);

        paint.setColor(context.getResources().getColor(R.color.rag_color));
        paint.setStrokeWidth(outerStrokeWidth);
        paint.setAlpha(alpha);
        // innerRadius + innerStrokeWidth is middleRadius, so the fading ring spans middleRadius to
        // currentRadius.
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
        // The old callback is removed before posting, so repeated attaches keep a single loop.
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
     * Gates reposting in RefreshTask; detach clears it together with removeCallbacks.
     */
    protected boolean running = false;

    private Handler handler = new RingViewHandler(this);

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


    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        refreshTask = new RefreshTask();
    }

    /**
     * With middle 40, outer 100 and step 10, the radius goes 50 to 90 with alpha 213, 170, 128,
     * 85, 43, then wraps from 100 to 40 at 255.
     */
    private void advanceFrame() {
        currentRadius += step;
        if (currentRadius >= outerRadius) {
            currentRadius = middleRadius;
        }
        // Avoids dividing by zero while both radii are still 0 before the first draw.
        if (outerRadius == middleRadius) {
            alpha = 255;
        } else {
            alpha = 255 - (255 * (currentRadius - middleRadius) / (outerRadius - middleRadius));
        }
    }
}
