/*
 * Handles the confirm button of the non-WIFI dialog: it dismisses the dialog and sets the shared
 * CallFlags.allowMobileData flag, so later apply presses skip this dialog and only show a toast.
 * It then starts the apply flow.
 */
package com.zenroro.club.sv.mission.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.live.state.CallFlags;

class WifiConfirmClickListener implements View.OnClickListener {
    final MissionActivity activity;
    final CustomAlertDialog dialog;
    WifiConfirmClickListener(MissionActivity ctx, CustomAlertDialog alertDialog) {
        activity = ctx;
        dialog = alertDialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CallFlags.allowMobileData = true;
        activity.applyMission();
    }
}
