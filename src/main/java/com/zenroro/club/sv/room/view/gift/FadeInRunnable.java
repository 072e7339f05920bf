/*
 * Fades both castle photo views of the panel from transparent to opaque at the same time over two
 * seconds. When the set finishes, a FadeInAnimatorListener gets completion; it holds this runnable
 * and, through it, the panel.
 */
package com.zenroro.club.sv.room.view.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.OvershootInterpolator;

class FadeInRunnable implements Runnable {
    final BigGiftPanel panel;

    FadeInRunnable(BigGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        ObjectAnimator photo1Animator = ObjectAnimator.ofFloat(this.panel.castlePhoto1, "alpha", new float[]{0.0F, 1.0F});
        // OvershootInterpolator pushes the animated value past its end before it settles back;
        // each of the two animators uses it.
        photo1Animator.setInterpolator(new OvershootInterpolator());
        photo1Animator.setDuration(2000L);
        ObjectAnimator photo2Animator = ObjectAnimator.ofFloat(this.panel.castlePhoto2, "alpha", new float[]{0.0F, 1.0F});
        photo2Animator.setInterpolator(new OvershootInterpolator());
        photo2Animator.setDuration(2000L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(photo1Animator).with(photo2Animator);
        animatorSet.addListener(new FadeInAnimatorListener(this));
        animatorSet.start();
    }
}
