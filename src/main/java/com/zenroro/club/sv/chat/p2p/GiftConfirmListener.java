/*
 * Confirm callback for the gift tips dialog. It holds every argument of the pending gift send and,
 * once the user confirms, passes them unchanged to the host's requestGiftAPI.
 */
package com.zenroro.club.sv.chat.p2p;

import android.content.Context;

import com.zenroro.club.sv.room.view.gift.GiftTipsDialog;
import com.zenroro.club.sv.room.view.gift.GiftTipsHelper;

class GiftConfirmListener implements GiftTipsDialog.GiftOkListener {
    final P2PMessageFragment host;
    final Context context;
    final String target;
    final int giftId;
    final int count;
    final String tag;
    final boolean fromBackpack;
    /**
     * All values are captured at construction, so the send made on confirm uses the target, gift
     * id, count, tag and backpack flag from when the dialog was opened.
     */
    GiftConfirmListener(P2PMessageFragment host, Context context, String target, int giftId, int count, String tag, boolean fromBackpack) {
        this.host = host;
        this.context = context;
        this.target = target;
        this.giftId = giftId;
        this.count = count;
        this.tag = tag;
        this.fromBackpack = fromBackpack;
    }
    @Override
    public void GiftOkClick(boolean hasCheck) {
        // Only a checked box records through GiftTipsHelper that the tips were shown. The gift
        // request is made either way.
        if (hasCheck) {
            GiftTipsHelper.saveTipsShown(context, true);
        }
        host.requestGiftAPI(target, giftId, count, tag, fromBackpack);
    }
}
