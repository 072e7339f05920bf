/*
 * Negative-button listener for the verification prompt built by SweetCircleRechargeResultListener;
 * a click dismisses that dialog.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class DismissAccountDialogListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    final SweetCircleRechargeResultListener owner;

    DismissAccountDialogListener(SweetCircleRechargeResultListener sweetCircleRechargeResultListener, CustomAlertDialog customAlertDialog) {
        this.owner = sweetCircleRechargeResultListener;
        this.dialog = customAlertDialog;
    }

    @Override
    public void onClick(View view) {
        // Nothing else follows, so the message that triggered the prompt is not sent from here.
        this.dialog.dismiss();
    }
}
