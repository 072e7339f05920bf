/*
 * Shows the host's goldAnimText when an animation starts and hides it again when the animation
 * ends, so the gold text appears only during the run.
 */
package com.zenroro.club.sv.chat.p2p;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SecondViewAnimListener extends AnimatorListenerAdapter {
    final P2PMessageFragment host;
    SecondViewAnimListener(P2PMessageFragment host) {
        this.host = host;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        host.goldAnimText.setVisibility(View.GONE);
    }
    @Override
    public void onAnimationStart(Animator animation) {
        host.goldAnimText.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
}
