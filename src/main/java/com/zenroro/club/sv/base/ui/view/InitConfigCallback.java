package com.zenroro.club.sv.base.ui.view;

import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * Handles /cfg/initCfg for the recharge dialog: the start-up config carries the coin rate too,
 * which the dialog takes when it is set.
 */
class InitConfigCallback extends BaseJsonResponseHandler {

    final RechargeDialogActivity activity;

    InitConfigCallback(RechargeDialogActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response == null || response.getResult() != 1) {
            return;
        }
        PayProportionResponse.Data data = ((PayProportionResponse) response).getData();
        if (data != null && data.getRate() > 0) {
            activity.coinRate = data.getRate();
        }
    }
}
