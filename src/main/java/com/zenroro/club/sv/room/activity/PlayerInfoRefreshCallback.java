/*
 * Refresh handler for room info in RoomPlayerNewActivity. On result 1 with data, it applies the
 * new room fields, resets the panel's room layer, adds the system title and message, rebinds the
 * panel to the RoomSession ids, reloads the online list and applies user info.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zy.tianwo.chat.R;

/**
 * Reloads room info on refresh. isSwitchingRoom is cleared on every completion, success or
 * failure.
 */
class PlayerInfoRefreshCallback extends BaseJsonResponseHandler {
    final RoomPlayerNewActivity activity;

    PlayerInfoRefreshCallback(RoomPlayerNewActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        this.activity.isSwitchingRoom = false;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        this.activity.isSwitchingRoom = false;
        if (httpBaseResponse.getResult() == 1) {
            ChatRoomUserInfoResponse.ChatRoomUserInfo data = ((ChatRoomUserInfoResponse) httpBaseResponse).getData();
            if (data != null) {
                this.activity.applyRoomInfo(data.getMasterIcon(), data.getMasterName(), data.getRoombg(), data.getRoomid() + "", data.getChatRoomid(), data.getPushStream());
                // roomPanel is null-checked, so the panel steps are skipped when the panel is
                // missing, while the online list and user info still update.
                if (this.activity.roomPanel != null) {
                    this.activity.roomPanel.resetRoomLayer();
                    this.activity.roomPanel.addSystemMessage(MessageType.System, "", this.activity.getString(R.string.room_system_title), this.activity.getString(R.string.room_system_msg));
                    this.activity.roomPanel.bindRoom(RoomSession.getInstance().getChatRoomId(), RoomSession.getInstance().getRoomId());
                }
                this.activity.requestOnlineList();
                // Unlike PlayerInfoCallback, applyUserInfo only runs on result 1 with data; other
                // results and failures change nothing except the flag.
                this.activity.applyUserInfo(httpBaseResponse);
            }
        }
    }
}
