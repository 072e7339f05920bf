/*
 * Removes one box view from its GiftBoxLayout when run; the layout and view are fixed at
 * construction, so each instance targets a single box.
 */
package com.zenroro.club.sv.room.view.gift;

import com.facebook.drawee.view.SimpleDraweeView;

class GiftBoxViewRunnable implements Runnable {
    final GiftBoxLayout layout;
    final SimpleDraweeView view;

    GiftBoxViewRunnable(GiftBoxLayout layout, SimpleDraweeView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        this.layout.removeBox(this.view);
    }
}
