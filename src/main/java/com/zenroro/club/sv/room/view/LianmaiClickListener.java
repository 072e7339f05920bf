/*
 * Forwards a tap on the menu's lianmai row to the RoomMenuPopup listener's onLianmaiClick.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class LianmaiClickListener implements View.OnClickListener {
    final RoomMenuPopup menu;
    LianmaiClickListener(RoomMenuPopup menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.listener.onLianmaiClick();
    }
}
