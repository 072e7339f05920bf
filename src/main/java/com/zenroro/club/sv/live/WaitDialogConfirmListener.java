/*
 * Handles the button of the wait dialog from LianMaiApplyCallback's result 4. It dismisses
 * host.lianmaiDialog and requests the link-mic level for the stored room.
 */
package com.zenroro.club.sv.live;

import android.view.View;

class WaitDialogConfirmListener implements View.OnClickListener {
    final LianMaiApplyCallback host;

    WaitDialogConfirmListener(LianMaiApplyCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.host.lianmaiDialog.dismiss();
        host.host.requestLinkMicLevel(host.roomId);
    }
}
