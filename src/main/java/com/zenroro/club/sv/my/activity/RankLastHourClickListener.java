/*
 * Opens RankLastHourActivity from the ranking screen with a plain intent that carries no extras,
 * on top of the ranking list.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;

class RankLastHourClickListener implements View.OnClickListener {

    final NewRankingListActivity activity;

    RankLastHourClickListener(NewRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RankLastHourActivity.class);
        activity.startActivity(intent);
    }
}
