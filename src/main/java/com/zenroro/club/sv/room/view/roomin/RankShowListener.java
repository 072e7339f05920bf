/*
 * At the start of a rank banner's slide-in, sets full opacity and posts RankNextTask after
 * hideDelay, which moves on to the next queued item or hides the banner.
 */
package com.zenroro.club.sv.room.view.roomin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RankShowListener extends AnimatorListenerAdapter {
    final RoomInRankLayout rankLayout;
    RankShowListener(RoomInRankLayout rankLayout) {
        this.rankLayout = rankLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        rankLayout.setAlpha(1);
        rankLayout.postDelayed(rankLayout.hideRunnable, rankLayout.hideDelay);
    }
}
