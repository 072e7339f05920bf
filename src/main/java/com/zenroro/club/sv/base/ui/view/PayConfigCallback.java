/*
 * Fills the recharge dialog from the pay-config reply. It copies the coin rate, replaces the
 * dialog's price list, and flags the price that matches the first-pay amount with a 50 rebate and
 * the first-pay mark. The first two prices are then written onto the left and right quick buttons,
 * with each button's discount icon shown only for the flagged entry. A network failure shows a
 * toast instead; a reply that is not successful, or has no data or no price list, leaves the
 * dialog unchanged.
 */
package com.zenroro.club.sv.base.ui.view;

import android.view.View;

import com.zenroro.club.sv.bean.RechargeRebate;
import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

/**
 * Loads /pay/pay_cfg into the recharge dialog: the coin rate, the price list (the entry equal to
 * first_pay is the first-recharge offer, as on the recharge page), and the two quick amounts (the
 * first two prices) on its left and right buttons.
 */
class PayConfigCallback extends BaseJsonResponseHandler {

    /**
     * The dialog whose fields and views this callback writes directly.
     */
    final RechargeDialogActivity activity;

    /**
     * responseClass must be PayProportionResponse, because onSuccess casts the parsed reply to
     * that type.
     */
    PayConfigCallback(RechargeDialogActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only result 1 counts as success; any other reply is dropped without a message.
        if (response == null || response.getResult() != 1) {
            return;
        }
        PayProportionResponse.Data data = ((PayProportionResponse) response).getData();
        if (data == null || data.getPrice_list() == null) {
            return;
        }
        // The rate is stored before the prices, since the button labels below multiply by it.
        activity.coinRate = data.getRate();
        List<RechargeRebate> prices = data.getPrice_list();
        for (RechargeRebate rebate : prices) {
            // Every entry equal to the first-pay amount is flagged, so duplicate prices would all
            // get the offer.
            if (data.getFirst_pay() == rebate.getPrice()) {
                rebate.setRebate(50);
                rebate.setFirst_pay(true);
            }
        }
        // The shared list is cleared and refilled in place rather than swapped, so any holder of
        // the same list object sees the new prices.
        activity.rebates.clear();
        activity.rebates.addAll(prices);
        if (prices.size() > 0) {
            activity.leftValue = prices.get(0).getPrice();
            // The product is worked out before the string is joined. A price of 6 at rate 10 shows
            // 60, followed by the unit text.
            activity.leftBtnNumber.setText(activity.leftValue * activity.coinRate + "能量");
            activity.leftBtnMoney.setText("¥" + activity.leftValue);
            activity.discount1Icon.setVisibility(prices.get(0).isFirst_pay() ? View.VISIBLE : View.GONE);
        }
        // With a single price only the left button is updated, and the right one keeps its earlier
        // values.
        if (prices.size() > 1) {
            activity.rightValue = prices.get(1).getPrice();
            activity.rightBtnNumber.setText(activity.rightValue * activity.coinRate + "能量");
            activity.rightBtnMoney.setText("¥" + activity.rightValue);
            activity.discount2Icon.setVisibility(prices.get(1).isFirst_pay() ? View.VISIBLE : View.GONE);
        }
    }
}
