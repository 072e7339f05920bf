/*
 * Receives the order picked in FriendsOrderDialog, closes the activity's menu dialog and applies
 * the order to the friends list.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.dialog2.FriendsOrderDialog;
import com.zenroro.club.sv.message.fragment.friends.FriendsFragment;

class FollowListDialogCallback implements FriendsOrderDialog.OnOrderSelectedListener {

    final FollowAndFansListActivity activity;

    FollowListDialogCallback(FollowAndFansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderSelected(boolean value) {
        activity.menuDialog.dismiss();
        // Only the first fragment is updated, and it must be a FriendsFragment. With no fragments,
        // only the dismissal happens.
        if (activity.fragments.size() > 0) {
            FriendsFragment fragment = (FriendsFragment) activity.fragments.get(0);
            fragment.setSortByActive(value);
        }
    }
}
