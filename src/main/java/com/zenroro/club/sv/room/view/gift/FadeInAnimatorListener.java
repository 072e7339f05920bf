/*
 * Listener for a FadeInRunnable's animator; it reaches the gift panel's two castle photos through
 * that runnable.
 */
package com.zenroro.club.sv.room.view.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The castle photos show as their fade-in starts.
 */
class FadeInAnimatorListener extends AnimatorListenerAdapter {
    final FadeInRunnable runnable;

    FadeInAnimatorListener(FadeInRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Shown at the start, not the end, so the photos are visible while their alpha rises.
        runnable.panel.castlePhoto1.setVisibility(View.VISIBLE);
        runnable.panel.castlePhoto2.setVisibility(View.VISIBLE);
    }
}
