/*
 * Click listener that closes the owning ChatRoomPopup first, then passes option index 0 to its
 * handleOption.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {

    final ChatRoomPopup owner;

    FirstOptionClickListener(ChatRoomPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        owner.handleOption(0);
    }
}
