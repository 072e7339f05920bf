/*
 * Chains marquee animations: when the animator this listener is attached to ends, it calls
 * scrollText() on the owning MarqueeSystemFrameLayout to start the next phase.
 */
package com.zenroro.club.sv.room.view.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MarqueeEndListener extends AnimatorListenerAdapter {

    final MarqueeSystemFrameLayout layout;

    MarqueeEndListener(MarqueeSystemFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Called only after super's no-op, on normal end or cancellation alike.
        layout.scrollText();
    }
}
