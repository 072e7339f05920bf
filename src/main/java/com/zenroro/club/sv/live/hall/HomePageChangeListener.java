package com.zenroro.club.sv.live.hall;

import androidx.viewpager.widget.ViewPager;

/**
 * A swipe to another page selects its tab, so the tab bar follows the pager.
 */
class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }
}
