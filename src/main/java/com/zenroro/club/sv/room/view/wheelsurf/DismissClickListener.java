/*
 * Negative-button listener for the low-balance alert built by PlayResponseHandler; tapping it just
 * closes that alert, with no recharge and no new draw.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

/**
 * 忽略关闭弹窗按钮回调
 */
class DismissClickListener implements View.OnClickListener {
    final PlayResponseHandler owner;
    final CustomAlertDialog dialog;

    DismissClickListener(PlayResponseHandler owner, CustomAlertDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
