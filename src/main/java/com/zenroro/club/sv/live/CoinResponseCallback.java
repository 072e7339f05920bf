/*
 * Stores the coin balance from a successful HTTP reply in the shared RoomSession singleton, where
 * other code can read it.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;

class CoinResponseCallback extends BaseJsonResponseHandler {

    final LiveRoomFragment host;

    CoinResponseCallback(LiveRoomFragment host, Class responseClass) {
        super(responseClass);
        this.host = host;
    }
    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only result 1 counts as success; any other result, or a reply without data, leaves the
        // stored coin unchanged.
        if (response.getResult() == 1) {
            CoinResponse coinresponse = (CoinResponse)response;
            if (coinresponse.getData() != null) {
                RoomSession.getInstance().setCoin(coinresponse.getData().getCoin());
            }
        }
    }
}
