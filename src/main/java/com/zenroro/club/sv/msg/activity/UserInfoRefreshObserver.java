/*
 * Re-sorts and redraws the recent-contact strip of EasyChatActivity whenever user info changes.
 * EasyChatActivity registers it while its observers are active.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

class UserInfoRefreshObserver implements UserInfoObserver {

    final EasyChatActivity activity;

    UserInfoRefreshObserver(EasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoChanged(List<String> list) {
        // The changed account list is not used, and every change refreshes the whole strip.
        activity.refreshRecentList();
    }
}
