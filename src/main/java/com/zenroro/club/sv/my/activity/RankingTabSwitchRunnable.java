/*
 * Runs the delayed step after a tab tap, like the swipe runnable. It reads currentIndex when it
 * runs, not when it was posted, then scrolls to, highlights and reloads that tab.
 */
package com.zenroro.club.sv.my.activity;

class RankingTabSwitchRunnable implements Runnable {

    final RankingTabSelectListener tabListener;

    RankingTabSwitchRunnable(RankingTabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void run() {
        NewRankingListActivity activity = tabListener.activity;
        activity.scrollToTab(activity.currentIndex);
        activity.highlightTab(activity.currentIndex);
        activity.updateTitleAndLoad();
    }
}
