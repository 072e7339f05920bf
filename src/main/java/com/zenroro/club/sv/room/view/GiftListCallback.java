/*
 * Fills the GiftPopupWindow gift list from a gift list response. Only the real_gift list is passed
 * on, and only when the result code is 1 and both the data and that list are non-null. Every other
 * response is ignored without feedback.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.bean.http.GetGiftListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class GiftListCallback extends BaseJsonResponseHandler {

    final GiftPopupWindow room;

    GiftListCallback(GiftPopupWindow room, Class clazz){
        super(clazz);
        this.room = room;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            GetGiftListResponse giftListResponse = (GetGiftListResponse) response;
            if (giftListResponse.getData() != null && giftListResponse.getData().getReal_gift() != null) {
                room.setGiftList(giftListResponse.getData().getReal_gift());
            }
        }
    }
}
