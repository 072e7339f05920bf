/*
 * Click handler that only dismisses the confirmDialog of the activity reached through the
 * SendGiftCallback it was built with.
 */
package com.zenroro.club.sv.room.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SendGiftCallback holder;

    DismissClickListener(SendGiftCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.activity.confirmDialog.dismiss();
    }
}
