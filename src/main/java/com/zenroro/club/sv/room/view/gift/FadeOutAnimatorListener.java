/*
 * Listener for a FadeOutRunnable's animator; it reaches the gift panel's two castle photos through
 * that runnable.
 */
package com.zenroro.club.sv.room.view.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The castle photos go once their fade-out ends.
 */
class FadeOutAnimatorListener extends AnimatorListenerAdapter {
    final FadeOutRunnable runnable;

    FadeOutAnimatorListener(FadeOutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden only after the fade has played fully; INVISIBLE keeps their space in the layout.
        runnable.panel.castlePhoto1.setVisibility(View.INVISIBLE);
        runnable.panel.castlePhoto2.setVisibility(View.INVISIBLE);
    }
}
