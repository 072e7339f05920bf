/*
 * Handles the "continue" button of the confirm dialog that LianMaiApplyCallback shows for result
 * 6. It only dismisses that dialog and takes no other action.
 */
package com.zenroro.club.sv.live;

import android.view.View;

import com.zenroro.club.sv.room.view.lianmai.LianMaiConfirmDialog;

class ConnectDialogCancelListener implements View.OnClickListener {
    final LianMaiApplyCallback host;
    final LianMaiConfirmDialog dialog;

    ConnectDialogCancelListener(LianMaiApplyCallback host, LianMaiConfirmDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
