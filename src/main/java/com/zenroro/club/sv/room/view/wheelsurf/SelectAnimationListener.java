/*
 * Adapts a view Animation's callbacks to SelectListener. Only the end of the animation is passed
 * on; start and repeat do nothing.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.view.animation.Animation;

/**
 * Hands the end of the prize item's blinking on to its listener.
 */
class SelectAnimationListener implements Animation.AnimationListener {
    final WheelSurfItemView item;
    final SelectListener listener;

    SelectAnimationListener(WheelSurfItemView item, SelectListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null listener is allowed: the blinking then simply ends and nobody is told.
        if (listener != null) {
            listener.onSelected();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
