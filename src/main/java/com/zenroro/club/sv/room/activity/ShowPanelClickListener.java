/*
 * Click listener that exits the room of RoomStartLiveNewActivity by calling exitRoom with false.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final RoomStartLiveNewActivity activity;

    ShowPanelClickListener(RoomStartLiveNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitRoom(false);
    }
}
