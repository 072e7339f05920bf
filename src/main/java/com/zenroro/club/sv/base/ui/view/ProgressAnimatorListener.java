/*
 * Copies each animated value from a ValueAnimator into the progress field of a
 * CustomCircleProgressBar and schedules a redraw.
 */
package com.zenroro.club.sv.base.ui.view;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final CustomCircleProgressBar progressBar;


    ProgressAnimatorListener(CustomCircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or the cast
        // throws.
        progressBar.progress = ((Float)animation.getAnimatedValue()).floatValue();
        progressBar.postInvalidate();
    }
}
