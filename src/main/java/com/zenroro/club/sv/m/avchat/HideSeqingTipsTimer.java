/*
 * Countdown started by startSeqingTips with a 1000 ms interval; it hides the owner's seqingTips
 * view when it finishes.
 */
package com.zenroro.club.sv.m.avchat;

import android.os.CountDownTimer;
import android.view.View;

class HideSeqingTipsTimer extends CountDownTimer {
    final VideoCallController owner;

    HideSeqingTipsTimer(VideoCallController owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.seqingTips.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division makes this true only once fewer than 1000 ms remain, e.g. 999 / 1000 =
        // 0.
        if (millisUntilFinished / 1000 == 0) {
            owner.seqingTips.setVisibility(View.GONE);
        }
    }
}
