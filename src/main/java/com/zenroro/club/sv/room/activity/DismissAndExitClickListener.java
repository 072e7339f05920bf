/*
 * Click handler that first dismisses the CustomAlertDialog it was built with, then starts
 * OneKeyBindManager's one-key bind with the owning activity and an argument of -1.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

import com.zenroro.club.sv.appinfo.OneKeyBindManager;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class DismissAndExitClickListener
        implements View.OnClickListener {

    final RoomBaseNewActivity activity;
    final CustomAlertDialog dialog;

    DismissAndExitClickListener(RoomBaseNewActivity owner, CustomAlertDialog customAlertDialog) {
        activity = owner;
        this.dialog = customAlertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        OneKeyBindManager.getInstance().startOneKeyBind(activity, -1);
    }
}
