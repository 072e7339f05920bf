/*
 * Forwards a tap on one count item to the GiftNumItemListener, with the item's index and the
 * matching entry of the layout's items array. The index must lie inside that array, or the lookup
 * throws.
 */
package com.zenroro.club.sv.room.view.gift;

import android.view.View;

class GiftNumClickListener implements View.OnClickListener {
    final GiftSelectNumLayout layout;
    final GiftNumPopup.GiftNumItemListener listener;
    final int index;

    GiftNumClickListener(GiftSelectNumLayout layout, GiftNumPopup.GiftNumItemListener listener, int index) {
        this.layout = layout;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(this.index, layout.items[this.index]);
    }
}
