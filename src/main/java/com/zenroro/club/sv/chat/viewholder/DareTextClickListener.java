/*
 * Forwards a click on whatever view it is attached to into the TruthMsgViewHolder's own
 * onItemClick.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.view.View;

class DareTextClickListener implements View.OnClickListener {
    final TruthMsgViewHolder holder;

    DareTextClickListener(TruthMsgViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick();
    }
}
