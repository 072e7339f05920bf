/*
 * Button listener for the under-review notice that SweetCircleListPublishCallback shows on result
 * -3; a click dismisses that dialog.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class DismissKnowDialogListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    final SweetCircleListPublishCallback owner;

    DismissKnowDialogListener(SweetCircleListPublishCallback sweetCircleListPublishCallback, CustomAlertDialog customAlertDialog) {
        this.owner = sweetCircleListPublishCallback;
        this.dialog = customAlertDialog;
    }

    @Override
    public void onClick(View view) {
        // The publish screen is not opened from here, and the user stays on the list.
        this.dialog.dismiss();
    }
}
