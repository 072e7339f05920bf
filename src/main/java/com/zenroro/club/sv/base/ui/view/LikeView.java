/*
 * Draws a heart from two cubic curves, sized to the smaller side of the view and multiplied by
 * scale. It is grey when unchecked and red when checked. Changing to checked through setChecked or
 * toggle plays a 400 ms pop that grows from 20% to 130% and settles at full size. Unchecking, or
 * calling setCheckedWithoutAnimator, cancels any pop and shows the heart at full size at once.
 */
package com.zenroro.club.sv.base.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A heart that is grey when unchecked and red when checked; checking it through toggle makes the
 * heart pop (grow past its size and settle).
 */
public class LikeView extends View implements Checkable {

    private boolean checked;
    /**
     * The drawn size factor; 1 is full size.
     */
    private float scale = 1f;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the state even when it already matches, never pops, and snaps the scale back to 1.
     */
    public void setCheckedWithoutAnimator(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        this.checked = checked;
        scale = 1f;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so a repeated check does not replay the
        // pop.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (checked) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0.2f, 1.3f, 1f);
            animator.setDuration(400);
            animator.addUpdateListener(animation -> {
                scale = (Float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            // The state is already false at this point; the call only cancels a pop and resets the
            // scale.
            setCheckedWithoutAnimator(false);
        }
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // Half the smaller side, times scale; for example, a 100 x 80 view at scale 1.3 gives 52.
        float size = Math.min(w, h) * scale / 2f;
        float cx = w / 2f, cy = h / 2f;
        heart.reset();
        // The path starts at the bottom tip, curves up the left lobe to the notch above the
        // centre, then returns down the right lobe to the tip.
        heart.moveTo(cx, cy + size * 0.8f);
        heart.cubicTo(cx - size * 1.2f, cy, cx - size * 0.6f, cy - size, cx, cy - size * 0.4f);
        heart.cubicTo(cx + size * 0.6f, cy - size, cx + size * 1.2f, cy, cx, cy + size * 0.8f);
        heart.close();
        paint.setColor(checked ? 0xFFFF4A6B : 0xFFBBBBBB);
        canvas.drawPath(heart, paint);
    }
}
