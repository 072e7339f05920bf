package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.zenroro.club.sv.my.view.AppBarStateListener;

/**
 * Shows the second tab row only when the bar is fully collapsed.
 */
class AppBarOffsetListener extends AppBarStateListener {  //根据 AppBar 展开/折叠状态切换视图

    final FashionRankingListActivity activity;

    AppBarOffsetListener(FashionRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.State state) {
        if (state == AppBarStateListener.State.EXPANDED) {
            // INVISIBLE keeps the row's space. Between the two states the bottom layout is left
            // as it was.
            activity.tabLayoutSecond.setVisibility(View.INVISIBLE);
            activity.showBottomLayout();
        } else if (state == AppBarStateListener.State.COLLAPSED) {
            activity.hideBottomLayout();
            activity.tabLayoutSecond.setVisibility(View.VISIBLE);
        } else {
            activity.tabLayoutSecond.setVisibility(View.INVISIBLE);
        }

    }
}
