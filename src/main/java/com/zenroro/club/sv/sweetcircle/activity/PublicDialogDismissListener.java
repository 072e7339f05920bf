package com.zenroro.club.sv.sweetcircle.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

/**
 * "Keep editing" in the discard dialog: only closes the dialog, the draft stays.
 */
class PublicDialogDismissListener implements View.OnClickListener {
    final SweetCirclePublicActivity activity;
    final CustomAlertDialog dialog;

    PublicDialogDismissListener(SweetCirclePublicActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
