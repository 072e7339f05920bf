/*
 * Confirm-click handler for the payment success dialog. It dismisses the activity's rewardDialog
 * and then closes the activity, both reached through the AlipayResultHandler.
 */
package com.zenroro.club.sv.base.ui.view;

import android.view.View;

class RechargeDismissListener implements View.OnClickListener {

    final AlipayResultHandler handler;


    RechargeDismissListener(AlipayResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.rewardDialog.dismiss();
        handler.activity.closeActivity();
    }
}
