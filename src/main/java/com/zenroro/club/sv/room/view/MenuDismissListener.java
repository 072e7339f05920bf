/*
 * Closes the RoomMenuPopup when its root content view is tapped rather than one of its rows.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class MenuDismissListener implements View.OnClickListener {
    final RoomMenuPopup menu;
    MenuDismissListener(RoomMenuPopup menu){
        this.menu= menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
    }
}
