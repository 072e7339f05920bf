/*
 * When a level banner's slide-in starts, sets full opacity and posts the layout's hideRunnable
 * after hideDelay milliseconds (3000 by default), so the banner hides three seconds later.
 */
package com.zenroro.club.sv.room.view.roomin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LevelShowListener extends AnimatorListenerAdapter {
    final RoomInLevelLayout levelLayout;
    LevelShowListener(RoomInLevelLayout levelLayout) {
        this.levelLayout = levelLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        levelLayout.setAlpha(1);
        levelLayout.postDelayed(levelLayout.hideRunnable, levelLayout.hideDelay);
    }
}
