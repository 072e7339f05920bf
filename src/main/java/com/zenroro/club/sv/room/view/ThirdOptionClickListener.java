/*
 * Click listener that closes the owning ChatRoomPopup first, then passes option index 2 to its
 * handleOption.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

class ThirdOptionClickListener implements View.OnClickListener {

    final ChatRoomPopup owner;

    ThirdOptionClickListener(ChatRoomPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        owner.handleOption(2);
    }
}
