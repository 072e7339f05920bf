/*
 * Opens the user card for a tapped row of the room user list. The position indexes host.users
 * directly, so that list must match the adapter's rows. Null is passed as the last argument.
 */
package com.zenroro.club.sv.live;

import android.view.View;

import com.zenroro.club.sv.ranking.adapter.RoomUserAdapter;
import com.zenroro.club.sv.room.bean.RoomUserInfo;

class UserItemClickListener implements RoomUserAdapter.OnItemClickListener {
    final LiveRoomFragment host;

    UserItemClickListener(LiveRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        RoomUserInfo info = host.users.get(position);
        host.showUserCard(info.getUid(), info.getNickname(), info.getMystery(), null);
    }
}
