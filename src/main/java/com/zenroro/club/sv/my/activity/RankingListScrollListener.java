/*
 * Reacts to scrolling of the ranking list. It hides the coupon bar while the list scrolls and
 * shows it again when scrolling ends. The title menu shows only once the header has scrolled fully
 * out of view.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.my.view.ScrollStateListener;

class RankingListScrollListener implements ScrollStateListener {

    final NewRankingListActivity activity;

    RankingListScrollListener(NewRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(boolean isScrolling) {

    }

    @Override
    public void onScrollChanged(int scrollY, int oldScrollY) {
        // With a 300 px header, scrollY 299 keeps the menu invisible and 300 shows it. INVISIBLE
        // keeps the menu's layout space.
        if (scrollY - activity.headerLayout.getHeight() >= 0) {
            activity.titleMenu.setVisibility(View.VISIBLE);
        } else {
            activity.titleMenu.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollStart() {
        activity.hideCouponBottom();
    }

    @Override
    public void onScrollEnd() {
        activity.showCouponBottom();
    }
}
