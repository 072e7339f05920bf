/*
 * Handles RegisterRewardDialog's button: it dismisses the dialog and shows a success toast, and
 * sends no request.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.view.View;

import com.zenroro.club.sv.util.CommonUtils;

class GiftClaimClickListener implements View.OnClickListener {

    final RegisterRewardDialog dialog;

    GiftClaimClickListener(RegisterRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CommonUtils.showToastMessage("礼包领取成功");
    }
}
