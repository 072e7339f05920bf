package com.zenroro.club.sv.base.ui.view;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * Handles /pay/isverify after an Alipay payment: any server reply clears the stored sign, as on
 * the recharge page; a network failure keeps it and shows a toast.
 */
class AlipayVerifyCallback extends BaseJsonResponseHandler {

    final RechargeDialogActivity activity;

    AlipayVerifyCallback(RechargeDialogActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.sign = "";
    }
}
