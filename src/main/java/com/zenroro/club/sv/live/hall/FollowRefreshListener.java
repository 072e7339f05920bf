/*
 * Connects the follow grid's pull gestures to FollowFragment. A pull-down calls loadFollow. The
 * pull-up callback is empty because the fragment disables pull loading and every reply reports no
 * more data.
 */
package com.zenroro.club.sv.live.hall;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothGridView;

class FollowRefreshListener implements PullToRefreshBase.OnRefreshListener<SmoothGridView> {
    final FollowFragment owner;

    FollowRefreshListener(FollowFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SmoothGridView> pulltorefreshbase) {
        owner.loadFollow();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SmoothGridView> pulltorefreshbase) {
    }
}
