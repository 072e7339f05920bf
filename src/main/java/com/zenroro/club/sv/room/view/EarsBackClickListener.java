/*
 * Forwards a tap on the menu's ears-back row to the RoomMenuPopup listener's onEarsBackClick.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class EarsBackClickListener implements View.OnClickListener {
    final RoomMenuPopup menu;
    EarsBackClickListener(RoomMenuPopup menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.listener.onEarsBackClick();
    }
}
