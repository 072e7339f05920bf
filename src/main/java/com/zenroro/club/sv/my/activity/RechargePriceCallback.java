/*
 * Receives recharge prices for RechargeActivity: it records the first-pay price and coin rate,
 * flags the price entry matching the first-pay price, then refills the activity's rebate list and
 * refreshes the adapter. Failures dismiss the progress dialog and show a toast.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.RechargeRebate;
import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RechargePriceCallback extends BaseJsonResponseHandler {
    final RechargeActivity activity;

    RechargePriceCallback(RechargeActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgerssDialog();
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.dismissProgerssDialog();
        if (httpBaseResponse.getResult() == 1) {
            PayProportionResponse payProportionResponse = (PayProportionResponse) httpBaseResponse;
            if (payProportionResponse != null && payProportionResponse.getData() != null) {
                activity.payStatus = payProportionResponse.getData().getFirst_pay();
                activity.coinRate = payProportionResponse.getData().getRate();
                // Cleared and refilled in place rather than replaced, so anything holding this
                // list sees the new entries.
                activity.rebateList.clear();
                for (RechargeRebate rechargeRebate : payProportionResponse.getData().getPrice_list()) {
                    // Only an entry priced exactly at first_pay is changed: with first_pay 6 and
                    // prices 6, 30, 98, the 6 entry gets rebate 50 and the first-pay flag, and the
                    // others keep their values.
                    if (payProportionResponse.getData().getFirst_pay() == rechargeRebate.getPrice()) {
                        rechargeRebate.setRebate(50);
                        rechargeRebate.setFirst_pay(true);
                    }
                }
                activity.rebateList.addAll(payProportionResponse.getData().getPrice_list());
                activity.rechargeAdapter.setRate(payProportionResponse.getData().getRate());
                activity.rechargeAdapter.notifyDataSetChanged();
            }
        }
    }
}
