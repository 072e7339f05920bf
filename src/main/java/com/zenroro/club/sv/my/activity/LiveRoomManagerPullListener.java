/*
 * Connects the manage list's pull-to-refresh gesture to LiveRoomManagerActivity: a pull down asks
 * the activity to load that list again, and this listener keeps no page counter or other paging
 * state of its own.
 */
package com.zenroro.club.sv.my.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class LiveRoomManagerPullListener
        implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LiveRoomManagerActivity activity;

    LiveRoomManagerPullListener(LiveRoomManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-up does nothing here; only pull-down reloads, through loadManageList.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadManageList();
    }
}
