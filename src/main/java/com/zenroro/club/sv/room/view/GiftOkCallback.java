/*
 * Holds one gift send until the user confirms GiftTipsDialog. It then plays the gift animation
 * through the room callback, using the window's flower count as it stands at confirmation time,
 * and records the gift as the window's selected gift.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.bean.http.GetGiftListResponse;
import com.zenroro.club.sv.room.view.gift.GiftTipsDialog;
import com.zenroro.club.sv.room.view.gift.GiftTipsHelper;

class GiftOkCallback implements GiftTipsDialog.GiftOkListener {
    final GiftPopupWindow room;
    final int position;
    final long giftId;
    final String giftName;
    final boolean isSelected;
    final GetGiftListResponse.Gift gift;
    GiftOkCallback(GiftPopupWindow room, int position, long giftId, String giftName, boolean isSelected, GetGiftListResponse.Gift gift){
        this.room = room;
        this.position = position;
        this.giftId = giftId;
        this.giftName = giftName;
        this.isSelected = isSelected;
        this.gift = gift;
    }

    @Override
    public void GiftOkClick(boolean isSelected) {
        // A checked box in the dialog saves false through GiftTipsHelper, which switches off later
        // tips.
        if (isSelected){
            GiftTipsHelper.saveTipsShown(room.context,false);
        }
        // The last argument is the flag captured at construction, not the dialog's parameter; the
        // parameter only drives the saved tips setting.
        room.callback.showGiftAnimation(position, giftId, room.flowerCount, giftName, this.isSelected);
        room.selectedGift = gift;
    }
}
