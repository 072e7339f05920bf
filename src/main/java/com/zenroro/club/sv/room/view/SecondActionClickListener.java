/*
 * Click listener that forwards every click to onCameraClick on the owning RoomMenuPopup's
 * listener.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {

    final RoomMenuPopup owner;

    SecondActionClickListener(RoomMenuPopup roomMenuPopup) {
        owner = roomMenuPopup;
    }

    @Override
    public void onClick(View view) {
        // The listener field is read at click time, so whatever listener the popup holds then
        // receives the call.
        this.owner.listener.onCameraClick();
    }
}
