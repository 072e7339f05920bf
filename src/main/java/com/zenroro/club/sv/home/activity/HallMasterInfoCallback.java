/*
 * Handles the chat-room user info response for a live user. On result 1 with data, it copies the
 * room and host fields into a HallMasterData and opens the room player from the adapter's
 * activity. Any other result, and every failure, is ignored without feedback.
 */
package com.zenroro.club.sv.home.activity;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.actions.DeepLinkRouter;

import java.lang.ref.WeakReference;

class HallMasterInfoCallback extends BaseJsonResponseHandler {
    final NewSpeedChatActivity.SpeedChatPagerAdapter holder;
    HallMasterInfoCallback(NewSpeedChatActivity.SpeedChatPagerAdapter h,
                           Class cls) {
        super(cls); holder = h;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            // The cast depends on the class passed to the constructor making the parsed response a
            // ChatRoomUserInfoResponse.
            ChatRoomUserInfoResponse response = (ChatRoomUserInfoResponse) httpBaseResponse;
            if (response.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo userInfo = response.getData();
                HallMasterData masterData = new HallMasterData();
                masterData.setRoomid(userInfo.getRoomid());
                masterData.setNumid(userInfo.getNumid());
                masterData.setAppface(userInfo.getMasterIcon());
                masterData.setNickname(userInfo.getMasterName());
                masterData.setRoomname(userInfo.getRoomname());
                masterData.setChatRoomid(userInfo.getChatRoomid());
                // The push stream value from the response is stored unchanged in the pull_stream
                // field.
                masterData.setPull_stream(userInfo.getPushStream());
                masterData.setRoombg(userInfo.getRoombg());
                // The activity is passed through a WeakReference, so the router does not hold it
                // strongly.
                DeepLinkRouter.openRoomPlayer(
                        new WeakReference<>(holder.activity), masterData, false);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
