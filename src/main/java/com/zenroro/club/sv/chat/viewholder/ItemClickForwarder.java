package com.zenroro.club.sv.chat.viewholder;

import android.view.View;

/**
 * Forwards a view click to the item click handling of TruthMessageViewHolder2.
 */
class ItemClickForwarder implements android.view.View.OnClickListener {

    final TruthMessageViewHolder2 holder;

    ItemClickForwarder(TruthMessageViewHolder2 truthMessageViewHolder) {
        this.holder = truthMessageViewHolder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick();
    }
}
