/*
 * Handles the 取消 choice of RoomPlayerLayout's non-WIFI dialog by asking the layout's proxyListener
 * to show loading.
 */
package com.zenroro.club.sv.room.view.main;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RoomPlayerLayout layout;

    CancelClickListener(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.proxyListener.showLoading();
    }
}
