/*
 * Runnable that hands one Event to the activity's room panel when run; roomPanel is not
 * null-checked here.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.Event;

class EventTask implements Runnable {
    final RoomBaseNewActivity activity;
    final Event event;

    EventTask(RoomBaseNewActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.roomPanel.updateEvent(event);
    }
}
