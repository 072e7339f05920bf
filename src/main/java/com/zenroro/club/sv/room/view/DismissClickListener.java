/*
 * Click listener that dismisses its TipsDialog on any click.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final TipsDialog dialog;

    DismissClickListener(TipsDialog dialog2) {
        this.dialog = dialog2;
    }


    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
