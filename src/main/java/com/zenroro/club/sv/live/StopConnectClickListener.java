/*
 * Handles the stop button of LianMaiApplyCallback's result-6 dialog. It closes the dialog and
 * stops the current link through the presenter when one exists. It then requests the link-mic
 * level again for that callback's room.
 */
package com.zenroro.club.sv.live;

import android.view.View;

import com.zenroro.club.sv.room.view.lianmai.LianMaiConfirmDialog;

class StopConnectClickListener implements View.OnClickListener {
    final LianMaiApplyCallback host;
    final LianMaiConfirmDialog dialog;

    StopConnectClickListener(LianMaiApplyCallback host, LianMaiConfirmDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (host.host.presenter != null) {
            host.host.presenter.stopLianMai();
        }
        host.host.requestLinkMicLevel(host.roomId);
    }
}
