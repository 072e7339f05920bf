package com.zenroro.club.sv.m.avchat;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

/**
 * Negative button of the refuse dialog. It only closes the dialog and does not touch the call.
 */
class DismissClickListener2 implements View.OnClickListener {

    final AudioChatView owner;
    final CustomAlertDialog dialog;

    DismissClickListener2(AudioChatView owner, CustomAlertDialog customAlertDialog) {
        this.owner = owner;
        dialog = customAlertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
