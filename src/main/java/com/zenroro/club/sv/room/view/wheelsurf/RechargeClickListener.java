/*
 * Positive-button listener for the low-balance alert: it closes the alert and opens
 * RechargeActivity with source "live" and the current room id, using the wheel dialog's context.
 * Unlike the wheel's own recharge button, it sends no coin extra and leaves the wheel open.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.my.activity.RechargeActivity;
import com.zenroro.club.sv.liveroom.session.RoomSession;

/**
 * 去充值按钮
 */
class RechargeClickListener implements View.OnClickListener {
    final PlayResponseHandler owner;
    final CustomAlertDialog dialog;

    RechargeClickListener(PlayResponseHandler owner, CustomAlertDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = RechargeActivity.createIntent(owner.dialog.context, "live", RoomSession.getInstance().getRoomId());
        owner.dialog.context.startActivity(intent);
    }
}
