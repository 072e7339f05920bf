/*
 * Turns pull-to-refresh gestures on the sent-gift list into page changes on GiftSentFragment and a
 * fresh loadGifts call. Pull-down restarts at page 1 and re-enables paging. Pull-up advances one
 * page only while hasMore is true, and otherwise issues no request.
 */
package com.zenroro.club.sv.gift.list;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.zenroro.club.sv.settings.activity.MyGiftActivity;

class GiftSentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final GiftSentFragment fragment;

    GiftSentRefreshListener(GiftSentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.hasMore) {
            fragment.page++;
            fragment.loadGifts(MyGiftActivity.TAB_SEND);
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.hasMore = true;
        fragment.loadGifts(MyGiftActivity.TAB_SEND);
    }
}
