/*
 * Wraps NewRankingListActivity.dismissProgerssDialog in a Runnable; running it only dismisses that
 * activity's progress dialog.
 */
package com.zenroro.club.sv.my.activity;

class DismissDialogRunnable2 implements Runnable {

    final NewRankingListActivity activity;

    DismissDialogRunnable2(NewRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgerssDialog();
    }
}
