/*
 * Counts down the image dialog's viewing time, writing the seconds left into two labels and
 * updating the progress. It dismisses the dialog when time runs out.
 */
package com.zenroro.club.sv.dialog2;

import android.os.CountDownTimer;

class CountDownTickTimer extends CountDownTimer {
    final ImageWatchDialog dialog;

    CountDownTickTimer(ImageWatchDialog imageWatchDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = imageWatchDialog;
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 7400 ms left shows "7s".
        int currentTime = (int) (millisUntilFinished / 1000);
        this.dialog.longClickTimeView.setText(currentTime + "s");
        this.dialog.progressTimeView.setText(currentTime + "s");
        this.dialog.updateProgress(millisUntilFinished);
    }
}
