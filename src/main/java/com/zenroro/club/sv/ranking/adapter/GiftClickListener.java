/*
 * Forwards a click on a gift cell to the adapter's gift listener, using the model bound at
 * creation, and does nothing when no listener is set.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.GiftModel;

class GiftClickListener implements View.OnClickListener {
    final GiftModel model;
    final GiftAdapter owner;

    GiftClickListener(GiftAdapter owner, GiftModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, not copied at construction.
        if (owner.listener != null) {
            owner.listener.onGiftClick(model);
        }
    }
}
