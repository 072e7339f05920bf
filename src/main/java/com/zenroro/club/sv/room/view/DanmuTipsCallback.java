/*
 * Receives the reply to the danmu tips request sent by RoomInputPopup. It stores the tip text in
 * the popup's danmuTips field, which RoomInputPopup.onClick uses as the input hint when danmu is
 * switched on.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.bean.http.RoomDanmuTipsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class DanmuTipsCallback extends BaseJsonResponseHandler {

    final RoomInputPopup popup;

    DanmuTipsCallback(RoomInputPopup popup, Class clazz) {
        super(clazz);
        this.popup = popup;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only result 1 with non-null data replaces the stored tip; any other reply keeps the
        // earlier value.
        if (response.getResult() == 1) {
            RoomDanmuTipsResponse callback = (RoomDanmuTipsResponse) response;
            if (callback.getData() != null) {
                popup.danmuTips = callback.getData().getDan_tips();
            }
        }
    }
}
