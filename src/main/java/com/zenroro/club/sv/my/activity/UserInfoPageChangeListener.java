/*
 * When a tab page is selected, this points the header pager at that tab's fragment as its scroll
 * container, so tabFragments must be indexed the same way as the pages.
 */
package com.zenroro.club.sv.my.activity;

import androidx.viewpager.widget.ViewPager;

class UserInfoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final UserInfoActivity activity;

    UserInfoPageChangeListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.headerViewPager.setCurrentScrollableContainer(activity.tabFragments.get(position));
    }
}
