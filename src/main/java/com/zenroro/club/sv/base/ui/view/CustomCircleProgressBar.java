/*
 * Draws a faint full ring with a coloured arc over it whose sweep is the progress out of 100.
 * setProgress clamps the target and animates increases over 300 ms; a decrease or no change jumps
 * at once. The animator's updates go to ProgressAnimatorListener, which is given this view, and
 * onDraw reads progress on each frame.
 */
package com.zenroro.club.sv.base.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress (0-100) grows; changes are animated.
 */
public class CustomCircleProgressBar extends View {

    private static final int MAX = 100;

    /**
     * The value that is drawn, which can lie between the old and new targets while an animation
     * runs. getProgress returns target instead.
     */
    float progress;
    private int target;
    private ValueAnimator animator;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp converted to pixels, shared by both rings.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF5A8C);
    }

    public int getProgress() {
        return target;
    }

    public void setProgress(int value) {
        // For example, 150 becomes 100 and -5 becomes 0.
        target = Math.max(0, Math.min(MAX, value));
        if (animator != null) {
            // Stops an earlier climb, so two animators never drive the ring at once.
            animator.cancel();
        }
        // A decrease skips the animation; going from 80 to 30 redraws at 30 straight away.
        if (target <= progress) {
            progress = target;
            invalidate();
            return;
        }
        // Starts from the drawn value, not the old target. A climb toward 60 that is stopped at 45
        // resumes from 45 toward the new target.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        // The arc's box is inset by the padding and by half the stroke, so the ring stays wholly
        // inside the view.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // -90 degrees is twelve o'clock; for example, progress 25 sweeps 90 degrees, ending at
        // three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancels a running climb so it stops redrawing a view that has left the window.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
