/*
 * Dismisses CloseTipsDialog when its dialog_mission_close_btn button is tapped, without opening
 * any other screen.
 */
package com.zenroro.club.sv.mission.view;

import android.view.View;

class CloseTipsDismissClickListener implements View.OnClickListener {

    final CloseTipsDialog dialog;

    CloseTipsDismissClickListener(CloseTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
