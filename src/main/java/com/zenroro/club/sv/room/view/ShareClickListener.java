package com.zenroro.club.sv.room.view;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final RoomMenuPopup menu;
    ShareClickListener(RoomMenuPopup menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.listener.onShareClick();
    }
}
