/*
 * Animation listener that hides a given view once its animation ends, so the view stays visible
 * while the animation plays and then drops out.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimationHideListener implements Animation.AnimationListener {
    final RoomStartLiveNewActivity activity;
    final View view;

    AnimationHideListener(RoomStartLiveNewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Start and repeat need no action; only the end changes visibility.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also gives up the view's layout space.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
