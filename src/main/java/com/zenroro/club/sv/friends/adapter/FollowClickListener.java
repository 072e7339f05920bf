/*
 * Handles a tap on a fan row. A follow value of 1 does nothing, 0 asks FansAdapter.requestFollow
 * to follow, and any other value asks it to cancel.
 */
package com.zenroro.club.sv.friends.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.FansFriends;

class FollowClickListener implements View.OnClickListener {
    final FansAdapter adapter;
    final FansFriends friends;

    FollowClickListener(FansAdapter adapter, FansFriends friends) {
        this.adapter = adapter;
        this.friends = friends;
    }

    @Override
    public void onClick(View v) {
        if (friends.getFollow() == 1) {
            return;
        }
        if (friends.getFollow() == 0) {
            // 点击关注
            adapter.requestFollow(true, friends);
        } else {
            // 点击取消关注
            adapter.requestFollow(false, friends);
        }
    }
}
