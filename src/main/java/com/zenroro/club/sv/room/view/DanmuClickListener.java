/*
 * Forwards a tap on the menu's danmu row to the RoomMenuPopup listener's onDanmuClick.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class DanmuClickListener implements View.OnClickListener {
    final RoomMenuPopup menu;
    DanmuClickListener(RoomMenuPopup menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.listener.onDanmuClick();
    }
}
