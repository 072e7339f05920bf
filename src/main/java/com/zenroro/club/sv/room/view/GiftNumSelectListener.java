/*
 * Applies a quantity picked in GiftNumPopup. The picker's selected index and the window's flower
 * count both take the tapped item's gift number, then the picker closes.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.room.view.gift.GiftNumPopup;
import com.zenroro.club.sv.room.view.gift.GiftSelectNumItemLayout;

class GiftNumSelectListener implements GiftNumPopup.GiftNumItemListener {
    final GiftPopupWindow room;
    GiftNumSelectListener(GiftPopupWindow room){
        this.room = room;
    }

    @Override
    public void onItemClick(int num, GiftSelectNumItemLayout selected) {
        // The num parameter is unused; the value is read from the selected item layout.
        room.numberPicker.setSelectIndex(selected.getGiftNum());
        room.setFlowerCount(selected.getGiftNum());
        room.numberPicker.dismiss();
    }
}
