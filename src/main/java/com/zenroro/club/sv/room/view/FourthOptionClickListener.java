/*
 * Click listener that closes the owning ChatRoomPopup first, then passes option index 3 to its
 * handleOption.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class FourthOptionClickListener implements View.OnClickListener {

    final ChatRoomPopup owner;

    FourthOptionClickListener(ChatRoomPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        owner.handleOption(3);
    }
}
