/*
 * Response handler for an IndustryChoiceActivity request, built with the class the response is
 * parsed into. A result of 1 with data returns the activity's tradeName and tradeId to its caller
 * with RESULT_OK and closes it. A result of 1 without data does nothing, any other result toasts
 * the server message, and a network failure toasts fail_to_net.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.bean.http.my.UpdateNameResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class TradeNameCallback extends BaseJsonResponseHandler {
    final IndustryChoiceActivity activity;

    TradeNameCallback(IndustryChoiceActivity activity, Class clazz ) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // success
            UpdateNameResponse updateNameResponse = (UpdateNameResponse) response;
            if (updateNameResponse.getData() != null) {
                Intent intent = new Intent();
                // These values are read from the activity when the response arrives, not when the
                // request was sent.
                intent.putExtra("tradeName", activity.tradeName);
                intent.putExtra("tradeid", activity.tradeId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            // error
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
