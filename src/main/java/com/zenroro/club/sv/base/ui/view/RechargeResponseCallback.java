/*
 * HTTP callback for a request made by RechargeDialogActivity. On result 1, it starts Alipay with
 * the returned sign_data and stores sign on the activity. Other results toast the server message,
 * and network failure toasts the fail_to_net string.
 */
package com.zenroro.club.sv.base.ui.view;

import com.zenroro.club.sv.bean.http.recharge.AlipayResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RechargeResponseCallback extends BaseJsonResponseHandler {

    final RechargeDialogActivity activity;

    RechargeResponseCallback(RechargeDialogActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The cast relies on the response class given to the constructor being AlipayResponse.
            // A missing data object ends the call with no toast.
            AlipayResponse alipayResponse = (AlipayResponse) response;
            if (alipayResponse != null && alipayResponse.getData() != null) {
                AlipayResponse.AlipayData data = alipayResponse.getData();
                activity.startAlipay(data.getSign_data());
                // sign is stored only after startAlipay has returned.
                activity.sign = data.getSign();
            }
        } else {
            CommonUtils.showToast(activity, response.getMsg());
        }

    }
}
