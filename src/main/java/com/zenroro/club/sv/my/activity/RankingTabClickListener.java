/*
 * Moves the ranking pager to this listener's fixed tab position when clicked. The pager's
 * page-change listener then does the rest of the switch.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

class RankingTabClickListener implements View.OnClickListener {

    final NewRankingListActivity activity;
    final int position;

    RankingTabClickListener(NewRankingListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(position);
    }
}
