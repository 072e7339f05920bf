/*
 * When a popup of RoomStartLiveNewActivity is dismissed, this makes contentLayout visible again,
 * however the popup was closed.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RoomStartLiveNewActivity activity;

    PopupDismissListener(RoomStartLiveNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
