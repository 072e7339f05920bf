package com.zenroro.club.sv.m.avchat;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Hides selectTimeTips when the countdown ends, or earlier, on the first tick with under one whole
 * second left.
 */
class TipHideTimer extends CountDownTimer {

    final AudioChatView owner;

    TipHideTimer(AudioChatView owner, long l, long l1) {
        super(l, l1);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.selectTimeTips.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished / 1000 == 0) {
            owner.selectTimeTips.setVisibility(View.GONE);
        }
    }
}
