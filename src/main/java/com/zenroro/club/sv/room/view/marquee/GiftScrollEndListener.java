/*
 * When its animation ends, it stops and detaches the gift layout's fade animator, then lets the
 * layout show the next queued gift message, or reset if the queue is empty.
 */
package com.zenroro.club.sv.room.view.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GiftScrollEndListener extends AnimatorListenerAdapter {

    final MarqueeScrollStarter gift;

    GiftScrollEndListener(MarqueeScrollStarter gift) {
        this.gift = gift;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        gift.layout.fadeAnimator.cancel();
        gift.layout.fadeAnimator.removeAllListeners();
        gift.layout.showNextMessage();
    }
}
