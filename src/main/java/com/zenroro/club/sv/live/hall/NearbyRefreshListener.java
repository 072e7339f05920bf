/*
 * Routes the nearby grid's refresh callbacks to NearbyFragment. A pull-down triggers loadNearby.
 * The pull-up callback has no body, since pull loading is disabled and every reply sets
 * hasMoreData to false.
 */
package com.zenroro.club.sv.live.hall;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothGridView;

class NearbyRefreshListener implements PullToRefreshBase.OnRefreshListener<SmoothGridView> {
    final NearbyFragment owner;

    NearbyRefreshListener(NearbyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SmoothGridView> pulltorefreshbase) {
        owner.loadNearby();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SmoothGridView> pulltorefreshbase) {
    }
}
