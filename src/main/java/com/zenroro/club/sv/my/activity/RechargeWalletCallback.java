/*
 * Reads the wallet reply into RechargeActivity's exchangeAmount and exchangeRate and only then
 * calls showExchangeDialog, so the dialog opens with both values in place; every failure path ends
 * in a toast or in silence, never in the dialog.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.UserWalletResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * Takes the bean balance and the exchange rate, then opens the exchange dialog.
 */
class RechargeWalletCallback extends BaseJsonResponseHandler {
    final RechargeActivity activity;

    /**
     * cls must be UserWalletResponse or a subclass, because onSuccess casts the parsed reply to
     * it.
     */
    RechargeWalletCallback(RechargeActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserWalletResponse.Data data = ((UserWalletResponse) response).getData();
            // A reply with result 1 but no data shows nothing at all.
            if (data != null) {
                activity.exchangeAmount = data.getBean();
                try {
                    // Float.parseFloat throws NumberFormatException for text such as "abc" and
                    // NullPointerException for null; both are caught, so a bad rate leaves
                    // exchangeAmount already set but never opens the dialog.
                    activity.exchangeRate = Float.parseFloat(data.getRate());
                } catch (RuntimeException e) {
                    CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
                    return;
                }
                activity.showExchangeDialog();
            }
        } else {
            CommonUtils.showToast(activity, response.getMsg());
        }
    }
}
