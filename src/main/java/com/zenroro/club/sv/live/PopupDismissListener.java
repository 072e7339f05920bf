/*
 * Restores the live room when a popup closes. It re-enables the mic and animates the bottom layout
 * back in. Unless the presenter reports a viewer count of exactly 2, it also resumes the gift
 * combo.
 */
package com.zenroro.club.sv.live;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final LiveRoomFragment host;

    PopupDismissListener(LiveRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.presenter.setMicEnabled(true);
        LiveRoomFragment.animateViewIn(host, host.bottomLayout);

        if (host.presenter.getViewerCount() != 2) {
            // With no gift selected, no combo is shown.
            if (host.sendGiftPanel.getSelectedGift() != null) {
                LiveRoomFragment.showGiftCombo(host, host.sendGiftPanel.getSelectedGift(), host.sendGiftPanel.getFlowerCount());
            }
        }
    }
}
