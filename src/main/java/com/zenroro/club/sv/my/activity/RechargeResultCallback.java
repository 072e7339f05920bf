/*
 * Handles a recharge reply. A network failure shows a failure toast. Any success reply clears
 * activity.paySign, whatever value getResult returns.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RechargeResultCallback extends BaseJsonResponseHandler {
    final RechargeActivity activity;

    RechargeResultCallback(RechargeActivity activityRef,
                           Class responseClass) {
        super(responseClass);
        this.activity = activityRef;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        httpBaseResponse.getResult();
        activity.paySign = "";
    }
}
