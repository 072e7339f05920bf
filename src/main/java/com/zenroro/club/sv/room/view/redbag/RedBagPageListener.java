/*
 * Keeps the red bag dialog's dot indicator in step with the pager by redrawing all dots with the
 * newly selected page marked.
 */
package com.zenroro.club.sv.room.view.redbag;

import androidx.viewpager.widget.ViewPager;

class RedBagPageListener extends ViewPager.SimpleOnPageChangeListener {

    final RedBagListDialog dialog;

    RedBagPageListener(RedBagListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.showPoints(dialog.pointsContainer, dialog.bagCount, position);
    }
}
