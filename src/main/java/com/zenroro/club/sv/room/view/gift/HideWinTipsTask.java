/*
 * Hides the win tip text; showWinTips reposts it 3000 ms after each call, and reset cancels it.
 */
package com.zenroro.club.sv.room.view.gift;

import android.view.View;

class HideWinTipsTask implements Runnable {
    final BigGiftPanel panel;

    HideWinTipsTask(BigGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.winTipsView.setVisibility(View.GONE);
    }
}
