/*
 * Handles the first room-info request of RoomPlayerNewActivity. On result 1 with data, it applies
 * the master and room fields, loads the online list and binds roomPanel to the ids held in
 * RoomSession.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class PlayerInfoCallback extends BaseJsonResponseHandler {
    final RoomPlayerNewActivity activity;

    PlayerInfoCallback(RoomPlayerNewActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            ChatRoomUserInfoResponse.ChatRoomUserInfo data = ((ChatRoomUserInfoResponse) httpBaseResponse).getData();
            if (data != null) {
                this.activity.applyRoomInfo(data.getMasterIcon(), data.getMasterName(), data.getRoombg(), data.getRoomid() + "", data.getChatRoomid(), data.getPushStream());
                this.activity.requestOnlineList();
                // bindRoom runs after requestOnlineList and takes its ids from RoomSession, not
                // from data.
                this.activity.roomPanel.bindRoom(RoomSession.getInstance().getChatRoomId(), RoomSession.getInstance().getRoomId());
            }
        }
        // applyUserInfo runs for every response, including results other than 1 and null data, so
        // it gets the raw response; only network failures skip it.
        this.activity.applyUserInfo(httpBaseResponse);
    }
}
