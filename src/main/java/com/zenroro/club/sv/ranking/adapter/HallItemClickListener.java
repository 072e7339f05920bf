/*
 * Opens a hall room through HallAdapter.openRoom when its background is tapped. The position field
 * holds the value HallAdapter passes as is_common, and a value of 1 makes the click do nothing.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.HallMasterData;

class HallItemClickListener implements View.OnClickListener {
    final HallMasterData data;
    final int position;
    final HallAdapter owner;

    HallItemClickListener(HallAdapter owner, int position, HallMasterData data) {
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (1 != position) {
            owner.openRoom(data);
        }
    }
}
