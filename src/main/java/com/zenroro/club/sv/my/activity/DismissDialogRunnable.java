/*
 * Runnable that calls dismissProgerssDialog on the RankLastHourActivity it was built with whenever
 * it is run.
 */
package com.zenroro.club.sv.my.activity;

class DismissDialogRunnable implements Runnable {
    final RankLastHourActivity activity;

    DismissDialogRunnable(RankLastHourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgerssDialog();
    }
}
