/*
 * Calls loadRoomRank on UserGoldCouponActivity when the list is pulled down. Its behaviour is the
 * same as GoldCouponPullToRefreshListener, and pull-up is ignored.
 */
package com.zenroro.club.sv.live.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class GoldCouponPullToRefreshListenerSecond implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserGoldCouponActivity activity;

    GoldCouponPullToRefreshListenerSecond(UserGoldCouponActivity starActivity) {
        this.activity = starActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadRoomRank();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
