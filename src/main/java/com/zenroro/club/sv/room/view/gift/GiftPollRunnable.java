/*
 * Takes the oldest deferred gift from the panel's queue and passes it back to enqueueGift. An
 * empty queue yields null and nothing happens; an entry missing its URL or json file name is
 * dropped.
 */
package com.zenroro.club.sv.room.view.gift;

import com.zenroro.club.sv.bean.GiftInfo;

class GiftPollRunnable implements Runnable {
    final BigGiftPanel panel;

    GiftPollRunnable(BigGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        GiftInfo info = this.panel.deferredGifts.pollFirst();
        if (info != null && info.getGiftUrl() != null && info.getGiftNumJsonFileName() != null) {
            this.panel.enqueueGift(info.getGiftId(), info.getGiftUrl(), info.getGiftNumJsonFileName());
        }

    }
}
