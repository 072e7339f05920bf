/*
 * Closes a ChatTypeDialog without a choice by clearing its listener field first and then
 * dismissing the dialog.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ChatTypeDialog dialog;

    CloseClickListener(ChatTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener = null;
        dialog.dismiss();
    }
}
