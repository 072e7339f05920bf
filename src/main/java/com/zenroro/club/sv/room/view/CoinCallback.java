/*
 * Applies a coin balance response. When the result code is 1 and data is present, the coin and
 * gold values go both into the GiftPopupWindow display and into the shared RoomSession singleton,
 * so later session readers see the same balance.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;

class CoinCallback extends BaseJsonResponseHandler {
    final GiftPopupWindow room;
    CoinCallback(GiftPopupWindow room, Class clazz){
        super(clazz);
        this.room = room;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CoinResponse coinResponse = (CoinResponse) response;
            // Other result codes and null data are dropped without any toast.
            if(coinResponse.getData() != null) {
                // The window's gold number takes the response's coin, and its score number takes
                // the response's gold.
                room.setGoldNum(coinResponse.getData().getCoin());
                room.setScoreNum(coinResponse.getData().getGold());
                RoomSession.getInstance().setCoin(coinResponse.getData().getCoin());
                RoomSession.getInstance().setGold(coinResponse.getData().getGold());
            }
        }
    }
}
