/*
 * Handles the "stop" button of LianMaiRequestCallback's result-6 dialog by calling
 * requestLinkMicLevel again with that callback's room id.
 */
package com.zenroro.club.sv.live;

import android.view.View;

class ConnectingRetryListener implements View.OnClickListener {
    final LianMaiRequestCallback callback;

    ConnectingRetryListener(LianMaiRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.host.requestLinkMicLevel(callback.roomId);
    }
}
