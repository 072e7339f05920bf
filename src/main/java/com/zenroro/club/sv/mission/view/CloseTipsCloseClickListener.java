/*
 * Dismisses CloseTipsDialog when its dialog_mission_close_dismiss view is tapped; nothing else
 * happens.
 */
package com.zenroro.club.sv.mission.view;

import android.view.View;

class CloseTipsCloseClickListener implements View.OnClickListener {

    final CloseTipsDialog dialog;

    CloseTipsCloseClickListener(CloseTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
