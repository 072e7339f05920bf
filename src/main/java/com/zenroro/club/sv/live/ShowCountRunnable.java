/*
 * A posted task that shows the count captured at construction, as decimal text, in the host's
 * jqNumber view.
 */
package com.zenroro.club.sv.live;

class ShowCountRunnable implements Runnable {

    final LiveRoomFragment owner;
    final long time;

    ShowCountRunnable(LiveRoomFragment owner, long time) {
        this.owner = owner;
        this.time = time;
    }
    @Override
    public void run() {
        owner.jqNumber.setText(time + "");
    }
}
