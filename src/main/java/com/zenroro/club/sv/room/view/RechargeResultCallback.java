/*
 * Reports the result of the AV chat check started by GiftClickCallback. A null response shows the
 * network failure string, a result other than 1 shows the server message, and success shows
 * nothing.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.zy.tianwo.chat.R;

class RechargeResultCallback implements RechargeHelper.RechargeResultListener {
    final GiftClickCallback holder;

    RechargeResultCallback(GiftClickCallback holder){
        this.holder = holder;
    }

    @Override
    public void result(HttpBaseResponse response) {
        if (response == null) {
            // The context is reached through the holder's GiftPopupWindow, which must still hold
            // it when this callback fires.
            CommonUtils.showToastMessage(holder.room.context.getResources().getString(R.string.fail_to_net));
        } else if (response.getResult() != 1) {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
