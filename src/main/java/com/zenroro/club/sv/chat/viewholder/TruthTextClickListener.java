/*
 * Forwards a click on the question text to TruthMessageViewHolder.onItemClick, which calls the
 * base item click.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.view.View;

class TruthTextClickListener implements View.OnClickListener {
    final TruthMessageViewHolder holder;

    TruthTextClickListener(TruthMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick();
    }
}
