package com.zenroro.club.sv.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Small builders for the slide-in and chained animations of the gift and room banners.
 */
public class AnimatorSetUtil {

    /** Moves target along x from one offset to another; the caller starts it. */
    public static ObjectAnimator translateX(View target, float from, float to, long duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /** Plays the animators one after another; the caller starts the set. */
    public static AnimatorSet sequence(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animators);
        return set;
    }
}
