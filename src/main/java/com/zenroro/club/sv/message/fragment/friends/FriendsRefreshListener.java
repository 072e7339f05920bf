/*
 * Turns the list's pull gestures into page requests on FriendsFragment, changing its page and
 * hasMore before calling loadFriends.
 */
package com.zenroro.club.sv.message.fragment.friends;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FriendsFragment fragment;

    FriendsRefreshListener(FriendsFragment friendsFragment) {
        fragment = friendsFragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(fragment.hasMore){
            // The page is advanced before the request; the failure callback steps it back.
            fragment.page++;
            fragment.loadFriends();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.hasMore = true;
        fragment.loadFriends();
    }

}
