/*
 * Receives the coin balance reply for RechargeActivity: on result 1 it shows the coin count in
 * myEnergyNumText and keeps the bean value as a string in exchangeAmount; other results are
 * ignored.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class RechargeCoinCallback extends BaseJsonResponseHandler {
    final RechargeActivity activity;

    RechargeCoinCallback(RechargeActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1 && httpBaseResponse != null) {
            CoinResponse coinResponse = (CoinResponse) httpBaseResponse;
            int coin = coinResponse.getData().getCoin();
            // Stored as text, for example bean 120 becomes "120".
            activity.exchangeAmount = coinResponse.getData().getBean() + "";
            activity.myEnergyNumText.setText(coin + "");
        }
    }
}
