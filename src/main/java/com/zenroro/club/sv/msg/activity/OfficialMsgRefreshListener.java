/*
 * Loads more official messages on pull-down, with OfficialMsgCallback restoring page if the
 * request fails.
 */
package com.zenroro.club.sv.msg.activity;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class OfficialMsgRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OfficialMsgActivity activity;

    OfficialMsgRefreshListener(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page is advanced before loading; with no more pages the indicator is completed at once
        // so the spinner stops.
        if (this.activity.hasMore) {
            this.activity.page++;
            this.activity.loadMessages();
        } else {
            refreshView.onPullDownRefreshComplete();
        }
    }

    /**
     * Pull-up is left empty, so it starts no load.
     */
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
