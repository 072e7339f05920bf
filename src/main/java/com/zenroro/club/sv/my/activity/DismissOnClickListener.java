/*
 * Click listener that dismisses the CustomAlertDialog it was built with when its view is clicked;
 * it also keeps a reference to a VerifyInfoCallback owner.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class DismissOnClickListener implements View.OnClickListener {
    final VerifyInfoCallback owner;
    final CustomAlertDialog dialog;

    DismissOnClickListener(VerifyInfoCallback owner, CustomAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
