/*
 * Takes a barrage view out of its layout once its scroll animation ends. Any exception from the
 * removal is logged so it does not escape the animator callback.
 */
package com.zenroro.club.sv.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zenroro.club.sv.common.utils.AppLogger;

class BarrageRemoveListener extends AnimatorListenerAdapter {
    final BarrageHandler handler;
    final View  view;

    BarrageRemoveListener(BarrageHandler barrageHandler, View view2) {
        this.handler = barrageHandler;
        this.view = view2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            this.handler.layout.removeView(this.view);
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
        // The adapter's end handling runs whether or not the removal threw.
        super.onAnimationEnd(animator);
    }
}
