/*
 * Forwards a tap on a card's task tips text to the card's action listener, if one is set.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.view.View;

class TaskClickListener implements View.OnClickListener {

    final RedBagListItemLayout layout;

    TaskClickListener(RedBagListItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if(layout.listener != null) {
            layout.listener.onTipsClick();
        }
    }
}
