/*
 * Listens for user info changes and redraws the whole stranger list through refreshList(false),
 * whichever users changed.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

class StrangerUserInfoObserver implements UserInfoObserver {
    final IMStrangerActivity activity;

    StrangerUserInfoObserver(IMStrangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoChanged(List<String> list) {
        this.activity.refreshList(false);
    }
}
