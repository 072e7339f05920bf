package com.zenroro.club.sv.msg.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class OfficialMsgRefreshListener implements PullToRefreshBase.a_2<ListView> {
    final OfficialMsgActivity activity;

    OfficialMsgRefreshListener(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the next page only while hasMore holds. The other callback below does nothing.
     */
    public void b(PullToRefreshBase<ListView> refreshView) {
        if (this.activity.hasMore) {
            this.activity.page++;
            this.activity.loadMessages();
        }
    }

    public void a(PullToRefreshBase<ListView> refreshView) {
    }
}
