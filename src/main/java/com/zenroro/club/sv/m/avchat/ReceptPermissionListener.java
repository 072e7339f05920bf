/*
 * Runs once the accept button's camera and microphone permission request succeeds. If
 * callControl.isRecordingEnabled() is true it hides fastTips and hands off to
 * callPanel.checkRechargeAndAccept; otherwise it stops the call state, opens
 * RechargeDialogActivity for the peer account with the "1v1" tag and logs a recharge-alert event.
 */
package com.zenroro.club.sv.m.avchat;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.zenroro.club.sv.util.AnalyticsTracker;

class ReceptPermissionListener extends SuccessActionListener {
    final VideoCallController owner;

    ReceptPermissionListener(VideoCallController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (owner.callControl.isRecordingEnabled()) {
            owner.fastTips.setVisibility(View.GONE);
            owner.callPanel.checkRechargeAndAccept();
        } else {
            owner.callPanel.stopCallState();
            Intent intent = RechargeDialogActivity.createIntentFromUidText(owner.context, "1v1", owner.callControl.getAccountId());
            owner.context.startActivity(intent);
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_audio_or_video_coin_shortage");
        }
    }
}
