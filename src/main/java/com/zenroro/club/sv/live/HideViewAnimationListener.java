/*
 * Counterpart of ShowViewAnimationListener: it acts only when the animation ends, so the view
 * stays visible while it runs, and it ignores start and repeat events.
 */
package com.zenroro.club.sv.live;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {

    final LiveRoomFragment owner;
    final View view;

    HideViewAnimationListener(LiveRoomFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden only after the animation ends. INVISIBLE keeps its layout space.
        this.view.setVisibility(View.INVISIBLE);
    }

    /**
     * Nothing changes on repeat or start; the view keeps whatever visibility it had.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
