/*
 * Chains marquee animations: when the animator this listener is attached to ends, it calls
 * slideOut() on the owning MarqueeSystemFrameLayout, hiding the current text.
 */
package com.zenroro.club.sv.room.view.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MarqueeNextListener extends AnimatorListenerAdapter {

    final MarqueeSystemFrameLayout layout;

    MarqueeNextListener(MarqueeSystemFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Fires on normal end or cancellation alike.
        layout.slideOut();
    }
}
