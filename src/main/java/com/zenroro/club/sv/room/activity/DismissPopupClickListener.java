/*
 * Closes the start-live loadingPopup and then exits the room, passing true, so the popup is gone
 * before exitRoom runs.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final RoomStartLiveNewActivity activity;

    DismissPopupClickListener(RoomStartLiveNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadingPopup.dismiss();
        this.activity.exitRoom(true);
    }
}
