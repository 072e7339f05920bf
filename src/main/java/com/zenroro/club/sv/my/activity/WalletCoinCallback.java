/*
 * Shows wallet balances from the coin reply. On result 1 the first field shows coin when the
 * session score flag is 1 and bean otherwise. The gold field always shows gold.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;

class WalletCoinCallback extends BaseJsonResponseHandler {

    final MyWalletActivity activity;

    WalletCoinCallback(MyWalletActivity activity, Class obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1 && response != null) {
            CoinResponse coinRes = (CoinResponse) response;
            if (SessionState.getInstance().getScore() == 1) {
                // Prefixing an empty string turns the number into text, so setText receives a
                // CharSequence and not an int resource id.
                activity.energyOrBeanNum.setText("" + coinRes.getData().getCoin());
            } else {
                activity.energyOrBeanNum.setText("" + coinRes.getData().getBean());
            }
            activity.goldNum.setText("" + coinRes.getData().getGold()); // 金币
        }
    }
}
