/*
 * Refreshes MessageFragment's recent list with false whenever user info changes, ignoring which
 * accounts changed.
 */
package com.zenroro.club.sv.message;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

class UserInfoChangeObserver implements UserInfoObserver {
    final MessageFragment host;

    UserInfoChangeObserver(MessageFragment messageFragment) {
        host = messageFragment;
    }

    @Override
    public void onUserInfoChanged(List<String> list) {
        host.refreshMessages(false);
    }
}
