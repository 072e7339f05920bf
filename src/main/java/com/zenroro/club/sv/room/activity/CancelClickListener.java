/*
 * Cancel button of the mobile-network dialog built by NetStateChangeListener; it exits the room
 * through the outer listener's activity, passing false.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final NetStateChangeListener parent;

    CancelClickListener(NetStateChangeListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.exitRoom(false);
    }
}
