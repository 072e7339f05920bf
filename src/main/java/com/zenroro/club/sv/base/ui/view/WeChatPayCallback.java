/*
 * Handles the reply to a WeChat pay order request for the recharge dialog. On result 1, the order
 * data is passed to the dialog, which launches the payment. Any other result shows the server's
 * message, and a network failure shows a generic toast.
 */
package com.zenroro.club.sv.base.ui.view;

import com.zenroro.club.sv.bean.http.recharge.WeChatResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * Handles /pay/newWxPay: an order made (result 1) is handed to WeChat; otherwise the server's
 * message is shown.
 */
class WeChatPayCallback extends BaseJsonResponseHandler {

    /**
     * The dialog that starts the payment or shows the toasts.
     */
    final RechargeDialogActivity activity;

    /**
     * responseClass must be WeChatResponse, since onSuccess casts to it.
     */
    WeChatPayCallback(RechargeDialogActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            WeChatResponse.WeChatData data = ((WeChatResponse) response).getData();
            // Success without data does nothing, and no message is shown.
            if (data != null) {
                activity.launchWeChatPay(data);
            }
        } else {
            CommonUtils.showToast(activity, response.getMsg());
        }
    }
}
