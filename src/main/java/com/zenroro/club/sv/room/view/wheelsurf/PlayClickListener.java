/*
 * Handles taps on the wheel button. Until GiftTipsHelper records the wheel prompt as shown, a tap
 * opens a GiftTipsDialog quoting drawPrice and drawCount and draws after confirmation; once
 * recorded, it calls requestDraw straight away.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.content.Context;

import com.zenroro.club.sv.base.ui.view.ClickImageView;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.room.view.gift.GiftTipsDialog;
import com.zenroro.club.sv.room.view.gift.GiftTipsHelper;

/**
 * 转转的点击回调
 */

class PlayClickListener implements ClickImageView.ClickListener {

    final WheelSurfDialog dialog;
    final Context context;

    PlayClickListener(WheelSurfDialog dialog, Context context){
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick() {
        // 弹窗提醒
        if (!GiftTipsHelper.isWheelTipsShown(ChatManager.getAppContext())) {
            new GiftTipsDialog(context, true, dialog.drawPrice + "金币", dialog.drawCount, new OwnerResultCallback(this)).show();
        } else {
            dialog.requestDraw();
        }
    }
}
