/*
 * Positive-button listener for the real-name prompt in SweetCircleListPublishCallback; it starts
 * RealnameActivity from the owner's list activity and then dismisses the dialog.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.my.activity.RealnameActivity;

class RealnameClickListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    final SweetCircleListPublishCallback owner;

    RealnameClickListener(SweetCircleListPublishCallback sweetCircleListPublishCallback, CustomAlertDialog customAlertDialog) {
        this.owner = sweetCircleListPublishCallback;
        this.dialog = customAlertDialog;
    }

    @Override
    public void onClick(View view) {
        // The owner's activity serves as the context, so this listener relies on
        // SweetCircleListPublishCallback keeping that field.
        Intent intent = new Intent(this.owner.activity, RealnameActivity.class);
        this.owner.activity.startActivity(intent);
        // The dialog is dismissed only after startActivity has been called.
        this.dialog.dismiss();
    }
}
