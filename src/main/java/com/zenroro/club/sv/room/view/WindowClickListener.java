/*
 * Forwards a tap on the menu's window row to the RoomMenuPopup listener's onWindowClick.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class WindowClickListener implements View.OnClickListener {
    final RoomMenuPopup menu;
    WindowClickListener(RoomMenuPopup menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.listener.onWindowClick();
    }
}
