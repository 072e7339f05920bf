/*
 * Runnable that applies a title to RoomBaseNewActivity through setTitle, so the update can be
 * posted and run later.
 */
package com.zenroro.club.sv.room.activity;

class SetTitleRunnable implements Runnable {
    final RoomBaseNewActivity activity;
    final String title;

    SetTitleRunnable(RoomBaseNewActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        this.activity.setTitle(this.title);
    }
}
