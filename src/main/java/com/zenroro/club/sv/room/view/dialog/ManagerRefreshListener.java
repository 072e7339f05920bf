/*
 * Reloads the whole admin list on pull-down. Pull-up does nothing, since loadManagers sends no
 * page number and showManagers replaces the full list.
 */
package com.zenroro.club.sv.room.view.dialog;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class ManagerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LiveRoomManagerDialog dialog; // 调用对象

    ManagerRefreshListener(LiveRoomManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.dialog.loadManagers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
