/*
 * Pages the chat list of LiveRoomManagerActivity by writing its chatPage and chatHasMore fields
 * before each loadChatList call, so the load reads the page chosen here.
 */
package com.zenroro.club.sv.my.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class LiveRoomManagerRefreshListener
        implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LiveRoomManagerActivity activity;

    LiveRoomManagerRefreshListener(LiveRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When chatHasMore is false a pull up neither advances the page nor loads.
        if (activity.chatHasMore) {
            activity.chatPage = activity.chatPage + 1;
            activity.loadChatList();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull down restarts at page 1 and turns paging back on.
        activity.chatPage = 1;
        activity.chatHasMore = true;
        activity.loadChatList();
    }
}
