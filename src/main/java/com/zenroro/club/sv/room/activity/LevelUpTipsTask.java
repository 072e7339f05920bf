/*
 * Runnable that passes one RoomLevelUpTips to the activity's room panel for display when run;
 * roomPanel is used without a null check.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.RoomLevelUpTips;

class LevelUpTipsTask implements Runnable {
    final RoomBaseNewActivity activity;
    final RoomLevelUpTips tips;

    LevelUpTipsTask(RoomBaseNewActivity activity, RoomLevelUpTips tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public void run() {
        activity.roomPanel.showLevelUpTips(tips);
    }
}
