/*
 * Runnable that passes one WeekStar to the activity's room panel for display when run; roomPanel
 * is not null-checked.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.WeekStar;

class WeekStarTask implements Runnable {
    final RoomBaseNewActivity activity;
    final WeekStar star;

    WeekStarTask(RoomBaseNewActivity activity, WeekStar star) {
        this.activity = activity;
        this.star = star;
    }

    @Override
    public void run() {
        activity.roomPanel.showWeekStarInfo(star);
    }
}
