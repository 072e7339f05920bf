/*
 * Handles the reply to a coin balance request for SweetCircleAdapter: on result 1 it casts the
 * reply to CoinResponse and passes the coin count to the adapter's gift dialog.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * 获取金币数
 */
class CoinUpdateCallback extends BaseJsonResponseHandler {
    final SweetCircleAdapter adapter;

    CoinUpdateCallback(SweetCircleAdapter SweetCircleAdapter, Class responseBean) {
        super(responseBean);
        adapter = SweetCircleAdapter;
    }
    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CoinResponse coinResponse = (CoinResponse) response;
            // A null data payload or an unset giftDialog leaves the dialog untouched, and any
            // result other than 1 is ignored without a message.
            if (coinResponse.getData() != null && adapter.giftDialog != null) {
                adapter.giftDialog.updateCoin(coinResponse.getData().getCoin());
            }
        }
    }

}
