package com.zenroro.club.sv.chat.viewholder;

import android.view.View;

/**
 * Forwards a view click to the item click handling of KefuLinksViewHolder.
 */
class ItemClickForwarder implements android.view.View.OnClickListener {

    final KefuLinksViewHolder holder;

    ItemClickForwarder(KefuLinksViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick();
    }
}
