/*
 * Closes the activity's exitDialog and then clears the title with setTitle(null); exitDialog must
 * be non-null when this is clicked.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final RoomBaseNewActivity activity;

    DismissDialogClickListener(RoomBaseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.setTitle(null);
    }
}
