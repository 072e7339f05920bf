/*
 * Hides a RoomInLevelLayout when run; the layout posts it after the banner's entry animation
 * starts.
 */
package com.zenroro.club.sv.room.view.roomin;

import android.view.View;

class LevelHideTask implements Runnable {
    final RoomInLevelLayout levelLayout;
    LevelHideTask(RoomInLevelLayout levelLayout) {
        this.levelLayout = levelLayout;
    }

    @Override
    public void run() {
        levelLayout.setVisibility(View.GONE);
    }
}
