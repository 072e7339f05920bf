/*
 * Positive-button listener for the verification prompt from SweetCircleRechargeResultListener; it
 * dismisses the dialog and then opens VerifyActivity from the comment activity.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.settings.activity.VerifyActivity;

class VerifyClickListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    final SweetCircleRechargeResultListener owner;

    VerifyClickListener(SweetCircleRechargeResultListener sweetCircleRechargeResultListener, CustomAlertDialog customAlertDialog) {
        this.owner = sweetCircleRechargeResultListener;
        this.dialog = customAlertDialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the new screen is started, and the pending message is not
        // sent from here.
        this.dialog.dismiss();
        Intent intent = new Intent(this.owner.activity, VerifyActivity.class);
        this.owner.activity.startActivity(intent);
    }
}
