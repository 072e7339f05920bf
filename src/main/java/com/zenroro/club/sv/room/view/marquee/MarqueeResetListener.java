/*
 * Resets the marquee when its animator ends: it clears the layout's showing flag and then calls
 * show() to restart.
 */
package com.zenroro.club.sv.room.view.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MarqueeResetListener extends AnimatorListenerAdapter {

    final MarqueeSystemFrameLayout layout;

    MarqueeResetListener(MarqueeSystemFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared before show() runs, so show() sees the layout as idle.
        layout.showing = false;
        layout.show();
    }
}
