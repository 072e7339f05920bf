/*
 * When the ViewPager lands on a new page, records it as currentTab, stores that tab's title as the
 * analytics ranking module, and refreshes the ranking 200 ms later.
 */
package com.zenroro.club.sv.live.activity;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.util.AnalyticsTracker;

/**
 * ViewPager 页面切换监听
 */
class FashionCouponPageListener implements ViewPager.OnPageChangeListener {
    private final FashionUserGoldCouponActivity activity;

    FashionCouponPageListener(FashionUserGoldCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Reselecting the current page returns early, so no second refresh is posted.
        if(activity.currentTab==position){
            return;
        }
        activity.currentTab=position;
        AnalyticsTracker.getInstance().rankingModule=activity.tabTitles[activity.currentTab];
        // The Handler is bound to the calling thread's looper, so refreshRank runs on that thread
        // after the delay.
        new Handler().postDelayed(() -> activity.refreshRank(), 200);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
