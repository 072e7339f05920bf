/*
 * Forwards a clicked item index to LiveHallFragment's listener as a tab selection and does nothing
 * when no listener is set.
 */
package com.zenroro.club.sv.live.hall;

import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;

class HallTypeFactory extends ListTypeFactory {

    final LiveHallFragment owner;

    HallTypeFactory(LiveHallFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void clickItem(int i) {
        if (owner.listener != null) {
            owner.listener.onTabSelected(i);
        }
    }
}
