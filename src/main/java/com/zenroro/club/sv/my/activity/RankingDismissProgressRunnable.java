/*
 * Wraps the ranking screen's progress-dialog dismissal in a Runnable so the call can be posted and
 * run later.
 */
package com.zenroro.club.sv.my.activity;

class RankingDismissProgressRunnable implements Runnable {

    final NewRankingListActivity activity;

    RankingDismissProgressRunnable(NewRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgerssDialog();
    }
}
