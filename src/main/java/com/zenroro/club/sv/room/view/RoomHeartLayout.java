/*
 * Each addHeart call adds a new 32 dp ImageView showing zan1 at the bottom end corner. For 2.5
 * seconds it rises, drifts sideways, fades from opaque to clear and grows from 0.6 to full scale,
 * and it is removed when its animation ends. Every call builds its own view and AnimatorSet, so
 * several hearts can fly at once; only the Random is shared between them.
 */
package com.zenroro.club.sv.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zy.tianwo.chat.R;

import java.util.Random;

/**
 * The room's like hearts: each one rises from the bottom right, drifts sideways and fades out.
 */
public class RoomHeartLayout extends FrameLayout {
    private final Random random = new Random();

    public RoomHeartLayout(Context context) {
        this(context, null);
    }

    public RoomHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are not clipped, so a heart that moves past the layout's bounds is still drawn
        // rather than cut off.
        setClipChildren(false);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.zan1);
        // 32 dp in pixels: at density 3 this is 96 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        // Negative so the heart moves up by the layout's height, but by at least six heart sizes.
        // A layout not yet measured (height 0) at 96 px per heart still rises 576 px.
        float rise = -Math.max(getHeight(), size * 6);
        AnimatorSet set = new AnimatorSet();
        // Sideways drift is (r − 0.5) × 3 × size with r in [0, 1), so it ends between −1.5 and
        // just under +1.5 heart sizes from the start.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, (random.nextFloat() - 0.5f) * size * 3),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1f));
        set.setDuration(2500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished heart removes its own view, so children do not pile up as likes
                // keep coming.
                removeView(heart);
            }
        });
        set.start();
    }
}
