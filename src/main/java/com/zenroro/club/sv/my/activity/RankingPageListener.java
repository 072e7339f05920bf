/*
 * Handles page changes of the ranking ViewPager. It records the new index on the activity and
 * loads that page's rank after a 200 ms delay; the scroll callbacks do nothing.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

class RankingPageListener implements ViewPager.OnPageChangeListener {
    final FashionRankingListActivity activity;

    RankingPageListener(FashionRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reselecting the current page posts no load.
        if (activity.currentIndex == position) {
            return;
        }
        activity.currentIndex = position;
        // The Handler binds to the calling thread's looper. Each delayed load reads currentIndex
        // when it runs, so quick swipes can trigger several loads of the newest index.
        new Handler().postDelayed(() -> activity.loadRankForCurrentIndex(), 200L);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
