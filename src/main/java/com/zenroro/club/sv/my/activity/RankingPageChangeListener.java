/*
 * Keeps the ranking screen in step with ViewPager swipes. While dragging it moves the tab
 * indicator. On a new page it resizes the pager, updates currentIndex and the analytics module,
 * and selects the tab. 200 ms later RankingPageSwitchRunnable scrolls to, highlights and reloads
 * that tab.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.util.AnalyticsTracker;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class RankingPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewRankingListActivity activity;

    RankingPageChangeListener(NewRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int pixel) {
        activity.tabLayout.setIndicatorOffset(position, offset);
    }

    @Override
    public void onPageSelected(int position) {
        // A tab tap sets currentIndex before calling setCurrentItem, so that call returns here and
        // the switch does not run twice.
        if (activity.currentIndex == position) {
            return;
        }
        // The height is the screen height less 144 dp: at 1920 px and 3x density, 1920 − 432 =
        // 1488 px. It goes to the page being left, because currentIndex changes only afterwards.
        activity.pageLayoutParams.height = activity.screenHeight - ScreenUtil.dip2px(144);
        ViewGroup.LayoutParams lp = activity.listViews[activity.currentIndex].getLayoutParams();
        ((LinearLayout.LayoutParams) lp).height = activity.pageLayoutParams.height;
        activity.viewPager.setLayoutParams(activity.pageLayoutParams);
        activity.currentIndex = position;
        AnalyticsTracker.getInstance().setRankingModule(activity.titles[activity.currentIndex]);
        activity.tabLayout.selectTab(position);
        new Handler().postDelayed(new RankingPageSwitchRunnable(this), 200L);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
