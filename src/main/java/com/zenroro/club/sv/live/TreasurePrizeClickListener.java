/*
 * Handles a click on a room box. It posts the login parameters, the current room and chat room ids
 * and the box's hash sign to the treasure-prize endpoint. A callback holding this listener parses
 * the reply as a RoomBoxResponse.
 */
package com.zenroro.club.sv.live;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.http.RoomBoxResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.view.gift.GiftBoxLayout;
import com.zenroro.club.sv.util.CommonUtils;

import java.util.HashMap;

class TreasurePrizeClickListener implements GiftBoxLayout.BoxClickListener {
    final ShowRoomBoxTask parentTask;

    TreasurePrizeClickListener(ShowRoomBoxTask parentTask) {
        this.parentTask = parentTask;
    }
    @Override
    public void onBoxClick() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        params.put("chatRoomid", RoomSession.getInstance().getChatRoomId());
        // The hash sign comes from the box that the parent task added, which ties the request to
        // that box.
        params.put("hashSign", parentTask.roomBox.getHashSign());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/gift/treasurePrize"), new RequestParams(params), new RoomBoxResponseCallback(this, RoomBoxResponse.class));
    }
}
