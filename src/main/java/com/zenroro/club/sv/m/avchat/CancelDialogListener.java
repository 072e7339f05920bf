/*
 * Click handler that only dismisses the dialog given to its constructor; VideoCallController uses
 * it as the cancel button of the fast-call refuse dialog, so choosing it leaves the call
 * untouched.
 */
package com.zenroro.club.sv.m.avchat;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class CancelDialogListener implements View.OnClickListener {
    final VideoCallController owner;
    final CustomAlertDialog dialog;

    CancelDialogListener(VideoCallController owner, CustomAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
