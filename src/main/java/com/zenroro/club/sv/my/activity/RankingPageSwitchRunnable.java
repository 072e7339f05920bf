/*
 * Runs the delayed second half of a swiped page change. It reaches the activity through the page
 * listener, then scrolls to, highlights and reloads the tab that is current when it runs.
 */
package com.zenroro.club.sv.my.activity;

class RankingPageSwitchRunnable implements Runnable {

    final RankingPageChangeListener pageListener;

    RankingPageSwitchRunnable(RankingPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        NewRankingListActivity activity = pageListener.activity;
        activity.scrollToTab(activity.currentIndex);
        activity.highlightTab(activity.currentIndex);
        activity.updateTitleAndLoad();
    }
}
