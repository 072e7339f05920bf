/*
 * Ends a gift marquee slide: once the slide animation finishes it cancels and detaches that
 * animator, then schedules the layout's hideRunnable to run three seconds later.
 */
package com.zenroro.club.sv.room.view.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GiftAnimEndListener extends AnimatorListenerAdapter {

    final MarqueeSendGiftLayout layout;

    GiftAnimEndListener(MarqueeSendGiftLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        layout.slideAnimator.cancel();
        layout.slideAnimator.removeAllListeners();
        layout.postDelayed(layout.hideRunnable, 3000);
    }
}
