/*
 * Adds one gift-win entry when run. It builds a GiftWinItem from the stored gift details, stamped
 * with the current time, and hands it to the fragment's giftWinManager.
 */
package com.zenroro.club.sv.chat.p2p;

import android.text.TextUtils;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinItem;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinManager;

import java.util.List;

class GiftWindowAddRunnable implements Runnable {

    final P2PMessageFragment fragment;

    /**
     * These values are captured at construction and read later by run.
     */
    final int giftId;

    final String count;

    final String giftName;

    final String senderName;

    final List receivers;

    GiftWindowAddRunnable(P2PMessageFragment fragment, int giftId, String count, String giftName, String senderName, List receivers) {
        this.fragment = fragment;

        this.giftId = giftId;
        this.count = count;
        this.giftName = giftName;
        this.senderName = senderName;
        this.receivers = receivers;
    }

    @Override
    public void run() {

        // The fragment's manager is read when run executes, not when the runnable is created.
        GiftWinManager giftWinManager = fragment.giftWinManager;
        GiftWinItem giftWinItem;
        // A null or empty count becomes 0 for the image URL argument; any other count is parsed
        // with Integer.valueOf.
        giftWinItem = new GiftWinItem(
                giftId, "" + count, "",
                DomainConfig.buildGiftImageUrl(TextUtils.isEmpty(count) ? 0 : Integer.valueOf(count)),
                giftName, Long.valueOf(System.currentTimeMillis()), senderName, receivers);
        giftWinManager.addItem(giftWinItem);
    }

}
