/*
 * Handles the reply to the request sent by TruthTipsDialog.applyTruth, reading that dialog's
 * context and container. The balance update runs whatever the result code is. The result then
 * picks between price tips, a recharge screen, or a toast of the server message.
 */
package com.zenroro.club.sv.dialog2;

import com.zenroro.club.sv.bean.http.TruthApplyResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;

class TruthApplyCallback extends BaseJsonResponseHandler {

    final TruthTipsDialog owner;

    TruthApplyCallback(TruthTipsDialog owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        TruthApplyResponse rsp = (TruthApplyResponse) response;
        if (rsp.getData() != null) {
            int mycoin = rsp.getData().get_mycoin();
            // Zero counts as a valid balance, and only negative values skip the update.
            if (mycoin > -1) {
                owner.container.proxy.get().updateEnergyQMDBeanCoin(mycoin);
            }
        }

        if (response.getResult() == 1) {
            // Tips are shown only when both the data and its price are present.
            if (rsp.getData() != null && rsp.getData().get_price() != null) {
                owner.container.proxy.get()
                        .coinOrBeanTips(rsp.getData().get_price().getCoin(), rsp.getData().get_price().getBean());
            }
        } else if (response.getResult() == -5) {
            //金币不足，显示充值框
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1",
                    "truth_coin_shortage");
            owner.startRecharge();
        } else {
            CommonUtils.showToast(owner.context, response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
