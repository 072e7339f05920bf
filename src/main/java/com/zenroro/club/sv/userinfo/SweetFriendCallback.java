/*
 * Bridges CloseFriendDialog back to SweetCircleFragment2. After a successful close-friend request
 * it marks the user as a friend and re-runs refreshContent, so the locked placeholder gives way to
 * the post list.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.my.view.CloseFriendDialog;
import com.zenroro.club.sv.util.CommonUtils;

class SweetFriendCallback implements CloseFriendDialog.CloseFriendDialogListener {
    final SweetCircleFragment2 parent;

    SweetFriendCallback(SweetCircleFragment2 owner) {
        parent = owner;
    }

    @Override
    public void sendSuccess() {
        CommonUtils.showToastMessage("恭喜你成为Ta的密友");
        parent.isFriend = 1;
        parent.refreshContent(parent.rootView);
    }
}
