/*
 * Click handler that closes the CustomAlertDialog it was built with, whatever view was clicked.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

/**
 * 取消弹出框
 */
class DismissDialogClickListener implements View.OnClickListener {
    final SweetCircleAdapter adapter;
    final CustomAlertDialog dialog;

    DismissDialogClickListener(SweetCircleAdapter SweetCircleAdapter, CustomAlertDialog dialog) {
        adapter = SweetCircleAdapter;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
