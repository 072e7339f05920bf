/*
 * Forwards a tap on a friend row's menu to the FriendsAdapter's FriendSelectionListener, passing
 * that row's Friends. With no listener set, the tap does nothing.
 */
package com.zenroro.club.sv.friends.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.Friends;

class FriendClickListener implements View.OnClickListener {

    final Friends friends;
    final FriendsAdapter adapter;

    FriendClickListener(FriendsAdapter adapter, Friends friends) {
        this.adapter = adapter;
        this.friends = friends;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFriendClicked(friends);
        }
    }
}
