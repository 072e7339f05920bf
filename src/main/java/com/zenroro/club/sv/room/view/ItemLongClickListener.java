/*
 * Long-press listener for GiftPopupWindow adapter items. It does nothing except return true, which
 * marks each long press as consumed.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GiftPopupWindow room;
    ItemLongClickListener(GiftPopupWindow room){
        this.room = room;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
