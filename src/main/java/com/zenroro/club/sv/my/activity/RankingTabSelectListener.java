/*
 * Handles a tab tap on the ranking screen with the same steps as a swipe. It resizes the pager,
 * updates currentIndex and analytics, and moves the pager. 200 ms later RankingTabSwitchRunnable
 * scrolls to, highlights and reloads the tab.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenroro.club.sv.my.view.TabLayout;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class RankingTabSelectListener implements TabLayout.OnTabSelectListener {

    final NewRankingListActivity activity;

    RankingTabSelectListener(NewRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        if (activity.currentIndex == position) {
            return;
        }
        activity.pageLayoutParams.height = activity.screenHeight - ScreenUtil.dip2px(144);
        ViewGroup.LayoutParams lp = activity.listViews[activity.currentIndex].getLayoutParams();
        ((LinearLayout.LayoutParams) lp).height = activity.pageLayoutParams.height;
        activity.viewPager.setLayoutParams(activity.pageLayoutParams);
        // currentIndex is set before setCurrentItem, so the onPageSelected that follows sees the
        // same index and returns early.
        activity.currentIndex = position;
        AnalyticsTracker.getInstance().setRankingModule(activity.titles[activity.currentIndex]);
        activity.viewPager.setCurrentItem(position);
        new Handler().postDelayed(new RankingTabSwitchRunnable(this), 200L);
    }
}
