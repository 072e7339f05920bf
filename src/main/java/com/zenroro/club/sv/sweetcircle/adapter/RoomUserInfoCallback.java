/*
 * Handles the reply to a chat room user info request: on result 1 with data, it copies the room
 * and host fields of ChatRoomUserInfoResponse into a new HallMasterData and asks DeepLinkRouter to
 * open the room player from the adapter's activity. Network failures and other results are dropped
 * without a message.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Context;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.actions.DeepLinkRouter;

import java.lang.ref.WeakReference;

/**
 * 获取聊天室信息
 */
class RoomUserInfoCallback extends BaseJsonResponseHandler {
    final SweetCircleAdapter adapter;
    RoomUserInfoCallback(SweetCircleAdapter SweetCircleAdapter, Class responseBean) {
        super(responseBean);
        adapter = SweetCircleAdapter;
    }

    @Override
    public void onFailure(Throwable error) {

    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The response must be a ChatRoomUserInfoResponse here, or the cast throws
            // ClassCastException.
            ChatRoomUserInfoResponse infoResponse = (ChatRoomUserInfoResponse) response;
            if (infoResponse.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo data = infoResponse.getData();

                HallMasterData hallMasterData = new HallMasterData();
                hallMasterData.setRoomid(data.getRoomid());
                hallMasterData.setNumid(data.getNumid());
                // The host's icon and name fill the appface and nickname fields.
                hallMasterData.setAppface(data.getMasterIcon());
                hallMasterData.setNickname(data.getMasterName());
                hallMasterData.setRoomname(data.getRoomname());
                hallMasterData.setChatRoomid(data.getChatRoomid());
                // The response's push stream address is stored as the pull stream used for
                // playback.
                hallMasterData.setPull_stream(data.getPushStream());
                hallMasterData.setRoombg(data.getRoombg());

                // A new WeakReference to the adapter's current activity is handed to the router.
                DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(adapter.activityRef.get()), hallMasterData, false);

            }
        }
    }

}
