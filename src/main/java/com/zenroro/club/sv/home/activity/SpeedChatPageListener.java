package com.zenroro.club.sv.home.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the selected card's index; SpeedChatPageTransformer plays it once it has settled.
 */
class SpeedChatPageListener extends ViewPager.SimpleOnPageChangeListener {
    final NewSpeedChatActivity activity;

    SpeedChatPageListener(NewSpeedChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
    }
}
