/*
 * Reacts to a successful close-friend request by showing a fixed toast, setting isFriend to 1 on
 * the profile fragment and rebuilding its root view so it shows the new state.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.my.view.CloseFriendDialog;
import com.zenroro.club.sv.util.CommonUtils;

class SendSuccessListener implements CloseFriendDialog.CloseFriendDialogListener {
    final FriendClickListener host;

    SendSuccessListener(FriendClickListener outer) {
        host = outer;
    }

    @Override
    public void sendSuccess() {
        CommonUtils.showToastMessage("恭喜你成为Ta的密友");
        host.profile.isFriend = 1;
        host.profile.setupView(host.profile.rootView);
    }
}
