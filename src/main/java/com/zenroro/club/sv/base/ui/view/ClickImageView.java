/*
 * Two 100 ms animator sets scale the view on both axes between full size and 90%: flipAnimator
 * shrinks it and reverseAnimator grows it back. On touch down the view posts one task to its own
 * message queue, and on up or cancel it posts another. The click is reported on up only when the
 * point where the finger lifts lies inside the view.
 */
package com.zenroro.club.sv.base.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that shrinks while pressed and springs back on release, then reports the click.
 */
public class ClickImageView extends AppCompatImageView {

    public interface ClickListener {
        void onClick();
    }

    /**
     * Both axes are animated together, so the image shrinks evenly around its pivot, which is the
     * centre unless it is changed.
     */
    final AnimatorSet flipAnimator = new AnimatorSet();
    final AnimatorSet reverseAnimator = new AnimatorSet();
    private ClickListener clickListener;

    public ClickImageView(Context context) {
        this(context, null);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flipAnimator.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f),
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f));
        flipAnimator.setDuration(100);
        reverseAnimator.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1f));
        reverseAnimator.setDuration(100);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                post(new ClickImageFlipTask(this));
                // Returning true on down is what makes the later move, up and cancel events reach
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
                post(new ClickImageReverseTask(this));
                // Lifting outside the image drops the click, while the edges count as inside; for
                // example, x equal to getWidth() still reports it.
                if (clickListener != null && event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight()) {
                    clickListener.onClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                post(new ClickImageReverseTask(this));
                return true;
            default:
                // Every other action, including move, is consumed as well, so the view has no
                // other click or long-press path.
                return true;
        }
    }
}
