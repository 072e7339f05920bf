package com.zenroro.club.sv.chat.viewholder;

import com.zenroro.club.sv.bean.http.TruthApplyResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;

/**
 * Handles the reply to TruthMessageViewHolder.sendAnswer. A result of 1 shows the price tips, -5
 * logs a coin-shortage event and opens the recharge dialog, and any other result toasts the server
 * message. Afterwards the coin balance is refreshed whatever the result. Failures are ignored.
 */
class TruthAnswerResponseCallback extends BaseJsonResponseHandler {
    final TruthMessageViewHolder holder;

    TruthAnswerResponseCallback(TruthMessageViewHolder holder, Class<? extends HttpBaseResponse> cls) {
        super(cls);
        this.holder = holder;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        TruthApplyResponse tar = (TruthApplyResponse) response;
        if (response.getResult() == 1) {
            if (tar.getData() != null && tar.getData().get_price() != null) {
                holder.getAdapter().getEventListener().coinOrBeanTips(tar.getData().get_price().getCoin(), tar.getData().get_price().getBean());
            }
        } else if (response.getResult() == -5) {
            // showRechargeDialog logs its own recharge event as well, so this path records two
            // events.
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "truth_coin_shortage");
            holder.showRechargeDialog();
        } else {
            CommonUtils.showToast(holder.context, response.getMsg());
        }

        // Runs after every branch, so even a refused or short-of-coins reply updates the balance
        // when the data carries one of 0 or more.
        if (tar.getData() != null) {
            int _mycoin = tar.getData().get_mycoin();
            if (_mycoin > -1) {
                holder.getAdapter().getEventListener().updateEnergyQMDBeanCoin(_mycoin);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
