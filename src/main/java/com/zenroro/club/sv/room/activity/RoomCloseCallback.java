/*
 * Share callback that dismisses the activity's progress dialog when ShareManager reports that
 * sharing has finished.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.share.ShareManager;

class RoomCloseCallback implements ShareManager.ShareCallback {
    final RoomBaseNewActivity activity;

    RoomCloseCallback(RoomBaseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgerssDialog();
    }
}
