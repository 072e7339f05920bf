/*
 * Click listener that closes the owning ChatRoomPopup first, then passes option index 1 to its
 * handleOption.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {

    final ChatRoomPopup owner;

    SecondOptionClickListener(ChatRoomPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        owner.handleOption(1);
    }
}
