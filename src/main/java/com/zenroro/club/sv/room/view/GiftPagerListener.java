/*
 * Only onPageSelected acts: it rebuilds the indicator in room.giftPoint for room.giftPageCount
 * pages, passing the selected position. Scroll and state callbacks do nothing.
 */
package com.zenroro.club.sv.room.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the gift pages' dot indicator to the page shown.
 */
class GiftPagerListener implements ViewPager.OnPageChangeListener {
    final GiftPopupWindow room;

    GiftPagerListener(GiftPopupWindow room) {
        this.room = room;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // giftPageCount is read on each selection, so it has to be current whenever the pages
        // change.
        room.buildIndicator(room.giftPoint, room.giftPageCount, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
