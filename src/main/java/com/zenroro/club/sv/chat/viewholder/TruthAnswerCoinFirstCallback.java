/*
 * Handles the server's reply to an answer sent for a TruthMsgViewHolder message. A result of 1
 * refreshes the shown coin balance and shows price tips through the adapter's event listener. A
 * result of -5 opens the recharge dialog, and any other result shows the server's message as a
 * toast. Network failures are ignored.
 */
package com.zenroro.club.sv.chat.viewholder;

import com.zenroro.club.sv.bean.http.TruthApplyResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class TruthAnswerCoinFirstCallback extends BaseJsonResponseHandler {
    final TruthMsgViewHolder holder;

    TruthAnswerCoinFirstCallback(TruthMsgViewHolder holder, Class<? extends HttpBaseResponse> cls) {
        super(cls);
        this.holder = holder;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The cast runs before the result check, so the handler must be built with
        // TruthApplyResponse.class or every reply throws here.
        TruthApplyResponse tar = (TruthApplyResponse) response;
        if (response.getResult() == 1) {
            if (tar.getData() != null) {
                int _mycoin = tar.getData().get_mycoin();
                // Only a balance of 0 or more is pushed to the display; -1 or below leaves the
                // shown balance unchanged.
                if (_mycoin > -1) {
                    holder.getAdapter().getEventListener().updateEnergyQMDBeanCoin(_mycoin);
                }
                if (tar.getData().get_price() != null) {
                    holder.getAdapter().getEventListener().coinOrBeanTips(tar.getData().get_price().getCoin(), tar.getData().get_price().getBean());
                }
            }
        } else if (response.getResult() == -5) {
            holder.showRechargeDialog();
        } else {
            CommonUtils.showToast(holder.context, response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
