/*
 * Closes the non-WIFI confirmation dialog when its cancel button is tapped, so no match request is
 * sent; the activity reference is stored but not read.
 */
package com.zenroro.club.sv.mission.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class CancelClickListener implements View.OnClickListener {
    final MissionActivity activity;
    final CustomAlertDialog dialog;
    CancelClickListener(MissionActivity ctx, CustomAlertDialog alertDialog) {
        activity = ctx;
        dialog = alertDialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
