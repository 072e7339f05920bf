/*
 * When run, slides the ranking screen's title image up by 110 pixels over 1.5 seconds.
 */
package com.zenroro.club.sv.my.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class LabelSlideRunnable implements Runnable {

    final NewRankingListActivity activity;

    LabelSlideRunnable(NewRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Animation animation = new TranslateAnimation(0, 0, 0, -110);
            animation.setDuration(1500);
            activity.titleImage.setAnimation(animation);
            // setFillAfter keeps the image at its end offset after the animation instead of
            // snapping back. Any exception here is caught and dropped, so run never throws.
            animation.setFillAfter(true);
            animation.start();
        } catch (Exception e) {
        }
    }
}
