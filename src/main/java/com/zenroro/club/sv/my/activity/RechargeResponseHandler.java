/*
 * Handles the server reply to a currency exchange on RechargeActivity. On any reply it closes the
 * progress dialog and reports failures. A result of 1 also closes the exchange dialog and updates
 * the shown coin count and the stored exchange amount from the wallet data.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.UserWalletResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.JsonBeanResponseHandler;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RechargeResponseHandler extends JsonBeanResponseHandler {
    final RechargeActivity activity;

    RechargeResponseHandler(final RechargeActivity activity, final Class class1) {
        super(class1);
        this.activity = activity;
    }

    @Override
    public void onFailure(final Throwable throwable) {
        activity.dismissProgerssDialog();
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(final HttpBaseResponse httpbaseresponse) {
        activity.dismissProgerssDialog();
        // Closed on every successful HTTP reply, so exchangeDialog must already exist.
        activity.exchangeDialog.dismiss();
        if (httpbaseresponse.getResult() == 1) {
            // The cast works only when this handler was built with UserWalletResponse as class1.
            // If getData() is null, nothing is updated and no toast is shown.
            UserWalletResponse userwalletresponse = (UserWalletResponse) httpbaseresponse;
            if (userwalletresponse.getData() != null) {
                CommonUtils.showToast(activity, "兑换成功");
                // The StringBuilder turns the numbers into text, so a coin count of 120 displays
                // as "120".
                activity.myEnergyNumText.setText((new StringBuilder()).append(userwalletresponse.getData().get_mycoin()).toString());
                activity.exchangeAmount = (new StringBuilder()).append(userwalletresponse.getData().getBean()).toString();
            }
        } else {
            CommonUtils.showToast(activity, httpbaseresponse.getMsg());
        }
    }
}
