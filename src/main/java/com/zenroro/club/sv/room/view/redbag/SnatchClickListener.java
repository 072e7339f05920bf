/*
 * Forwards a tap on a card's snatch button as onSnatch(bagId), but only while the card allows
 * snatching and has a listener.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.view.View;

class SnatchClickListener implements View.OnClickListener {

    final RedBagListItemLayout layout;

    SnatchClickListener(RedBagListItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Taps during the countdown are ignored, since canSnatch is false until it finishes.
        if(layout.canSnatch && layout.listener != null) {
            layout.listener.onSnatch(layout.bagId);
        }
    }
}
