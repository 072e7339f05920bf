/*
 * Turns refresh gestures into FansFragment requests. Pull-down restarts at page 1 with hasMore
 * reset, while pull-up asks for the next page only while hasMore is true.
 */
package com.zenroro.club.sv.chat.p2p;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class FansRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FansFragment fragment;

    FansRefreshListener(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.hasMore) {
            // The page is raised before the request so that loadFansList sends the new value; a
            // failed reply lowers it again.
            fragment.page++;
            fragment.loadFansList();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.hasMore = true;
        fragment.loadFansList();
    }

}
