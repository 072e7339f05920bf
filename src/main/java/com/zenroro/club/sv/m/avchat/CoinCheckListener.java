package com.zenroro.club.sv.m.avchat;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

/**
 * Runs only after RECORD_AUDIO is granted. With recording enabled it hides the fast tip and
 * accepts after the recharge check. Otherwise it stops the call state, opens the recharge dialog
 * and logs a coin-shortage alert.
 */
class CoinCheckListener extends SuccessActionListener {

    final AudioChatView owner;

    CoinCheckListener(AudioChatView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (owner.callInfo.isRecordingEnabled()) {
            owner.fastTipsView.setVisibility(View.GONE);
            owner.callSession.checkRechargeAndAccept();
        } else {
            owner.callSession.stopCallState();
            final Intent intent = RechargeDialogActivity.createIntentFromUidText(owner.context, "1v1", owner.callInfo.getAccountId());
            owner.context.startActivity(intent);
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1","send_audio_or_video_coin_shortage");
        }
    }
}
