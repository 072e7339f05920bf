/*
 * An animation listener that makes one view visible for an entry animation; it sets VISIBLE again
 * at the end so the view stays shown afterwards.
 */
package com.zenroro.club.sv.live;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {

    final LiveRoomFragment owner;
    final View view;

    ShowViewAnimationListener(LiveRoomFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    /**
     * Repeats need no change, since the view is already visible.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible at the start so the animation can be seen.
        this.view.setVisibility(View.VISIBLE);
    }
}
