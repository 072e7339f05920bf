/*
 * Keeps GiftPopupWindow's backpack pager state in step with swiping. Each newly selected page
 * index is stored, and the backpack indicator dots are rebuilt to highlight it. Scroll callbacks
 * do nothing.
 */
package com.zenroro.club.sv.room.view;

import androidx.viewpager.widget.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {
    final GiftPopupWindow room;
    PagerPageListener(GiftPopupWindow room){
        this.room = room;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        room.backpackPageIndex = position;
        room.buildIndicator(room.backpackPoint, room.backpackPageCount, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
