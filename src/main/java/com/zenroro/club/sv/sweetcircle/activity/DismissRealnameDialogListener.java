/*
 * Negative-button listener for the real-name prompt that SweetCircleListPublishCallback shows when
 * the real-name data is null; a click dismisses the dialog.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class DismissRealnameDialogListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    final SweetCircleListPublishCallback owner;

    DismissRealnameDialogListener(SweetCircleListPublishCallback sweetCircleListPublishCallback, CustomAlertDialog customAlertDialog) {
        this.owner = sweetCircleListPublishCallback;
        this.dialog = customAlertDialog;
    }

    @Override
    public void onClick(View view) {
        // No navigation follows here, unlike RealnameClickListener, which is the positive button
        // of the same dialog.
        this.dialog.dismiss();
    }
}
