package com.zenroro.club.sv.live;

import android.widget.PopupWindow;

/**
 * Runs when the popup closes: mic back on, gift guide refreshed.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final LiveRoomFragment host;

    PopupDismissListener(LiveRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.presenter.setMicEnabled(true);
        host.refreshGiftGuide(host.bottomLayout);

        // Gift sending resumes only if a gift is selected and the viewer count is not exactly 2.
        if (host.presenter.getViewerCount() != 2) {
            if (host.sendGiftPanel.getGiftBean() != null) {
                host.startSendGiftThread(host.sendGiftPanel.getGiftBean(), host.sendGiftPanel.getGiftNum());
            }
        }
    }
}
