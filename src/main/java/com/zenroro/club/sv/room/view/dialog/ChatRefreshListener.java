/*
 * Turns pull gestures on the mute list into loadChatList calls, setting page and hasMore first
 * because loadChatList reads page at send time.
 */
package com.zenroro.club.sv.room.view.dialog;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LiveRoomManagerDialog dialog; // 调用对象

    ChatRefreshListener(LiveRoomManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Once a short page has cleared hasMore, pull-up sends nothing.
        if (this.dialog.hasMore) {
            this.dialog.page++;
            this.dialog.loadChatList();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1 makes showChatList clear the old rows.
        this.dialog.page = 1;
        this.dialog.hasMore = true;
        this.dialog.loadChatList();
    }
}
