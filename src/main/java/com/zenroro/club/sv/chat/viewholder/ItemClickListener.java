/*
 * Forwards a click on a TextBarViewHolder's body text to that holder's onItemClick, which calls
 * the base item click handling.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {

    final TextBarViewHolder holder;

    ItemClickListener(TextBarViewHolder textBarViewHolder) {
        holder = textBarViewHolder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick();
    }
}
