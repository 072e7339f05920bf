/*
 * Click handler for the floating window's close button: it asks the room session to leave the
 * room, using the context stored on the window.
 */
package com.zenroro.club.sv.room.ksyfloat;

import android.view.View;

import com.zenroro.club.sv.liveroom.session.RoomSession;

class CloseClickListener implements View.OnClickListener {
    final KSYFloatingWindowView window;

    CloseClickListener(KSYFloatingWindowView window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        RoomSession.getInstance().leaveRoom(window.context);
    }
}
