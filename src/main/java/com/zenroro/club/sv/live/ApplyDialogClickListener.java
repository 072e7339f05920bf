/*
 * Handles the button of the apply dialog that LianMaiApplyCallback shows for result 1. It
 * dismisses that dialog, then starts askLinkMic on the host fragment for the room held by the
 * current RoomSession.
 */
package com.zenroro.club.sv.live;

import android.view.View;

import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.view.lianmai.LianMaiApplyDialog;

class ApplyDialogClickListener implements View.OnClickListener {
    final LianMaiApplyCallback host;
    final LianMaiApplyDialog dialog;

    ApplyDialogClickListener(LianMaiApplyCallback host, LianMaiApplyDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        LiveRoomFragment.askLinkMic(host.host, RoomSession.getInstance().getRoomId());
    }
}
