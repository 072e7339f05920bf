/*
 * Confirm callback of the first-time draw prompt opened by PlayClickListener: a first showing is
 * recorded so later taps skip the prompt, and then the draw is requested.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.room.view.gift.GiftTipsDialog;
import com.zenroro.club.sv.room.view.gift.GiftTipsHelper;

/**
 * 弹窗回调
 */
class OwnerResultCallback implements GiftTipsDialog.GiftOkListener {
    final PlayClickListener owner;

    OwnerResultCallback(PlayClickListener owner){
        this.owner = owner;
    }

    @Override
    public void GiftOkClick(boolean isFirst) {
        if (isFirst)
            GiftTipsHelper.markWheelTipsShown(ChatManager.getAppContext());
        owner.dialog.requestDraw();
    }
}
