/*
 * Receives the reply to the wallet request sent by RoomInputPopup.loadCoins and copies the
 * returned coin value into the RoomSession singleton.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;

class WalletCoinCallback extends BaseJsonResponseHandler {

    final RoomInputPopup popup;

    WalletCoinCallback(RoomInputPopup popup, Class clazz) {
        super(clazz);
        this.popup = popup;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only result 1 with non-null data updates the stored coin; any other reply leaves the
        // earlier value in place.
        if (response.getResult() == 1) {
            CoinResponse callback = (CoinResponse) response;
            if (callback.getData() != null) {
                RoomSession.getInstance().setCoin(callback.getData().getCoin());
            }
        }
    }
}
