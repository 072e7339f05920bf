/*
 * Runnable that adds one room box to the host's gift-box layout, with a click listener that can
 * claim that box's prize.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.bean.RoomBox;

class ShowRoomBoxTask implements Runnable {
    final RoomBox roomBox;
    final LiveRoomFragment host;

    ShowRoomBoxTask(LiveRoomFragment host, RoomBox roomBox) {
        this.host = host;
        this.roomBox = roomBox;
    }

    @Override
    public void run() {
        host.giftBoxLayout.addBox(roomBox, new TreasurePrizeClickListener(this));
    }
}
