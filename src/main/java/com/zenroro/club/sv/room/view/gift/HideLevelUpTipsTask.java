/*
 * Hides the level-up banner; showLevelUpTips posts it 5000 ms after each tip, replacing any
 * earlier posting.
 */
package com.zenroro.club.sv.room.view.gift;

import android.view.View;

class HideLevelUpTipsTask implements Runnable {
    final BigGiftPanel panel;

    HideLevelUpTipsTask(BigGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.levelUpTipsLayout.setVisibility(View.GONE);
    }
}
