/*
 * Handles the chat-room info response that a tap on a live recommend row requests. On result 1
 * with data, it copies the room and host fields into a HallMasterData and asks DeepLinkRouter to
 * open the room player with the holder's context. Any other result, and any failure, has no
 * visible effect.
 */
package com.zenroro.club.sv.newlike.adapter2;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.lang.ref.WeakReference;

class ChatRoomInfoCallback extends BaseJsonResponseHandler {
    /**
     * Source of the context used to open the room player.
     */
    final RecommendItemViewHolder holder;

    ChatRoomInfoCallback(RecommendItemViewHolder recommendItemViewHolder, Class cls) {
        super(cls);
        holder = recommendItemViewHolder;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only result 1 counts as success; other values are dropped without a message.
        if (response.getResult() == 1) {
            ChatRoomUserInfoResponse infoResponse = (ChatRoomUserInfoResponse) response;
            if (infoResponse.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo data = infoResponse.getData();
                HallMasterData masterData = new HallMasterData();
                masterData.setRoomid(data.getRoomid());
                masterData.setNumid(data.getNumid());
                masterData.setAppface(data.getMasterIcon());
                masterData.setNickname(data.getMasterName());
                masterData.setRoomname(data.getRoomname());
                masterData.setChatRoomid(data.getChatRoomid());
                // The response's push-stream value is stored as the pull stream on the data handed
                // to the player.
                masterData.setPull_stream(data.getPushStream());
                masterData.setRoombg(data.getRoombg());
                // The holder's context is passed wrapped in a WeakReference.
                DeepLinkRouter.openRoomPlayer(new WeakReference<>(holder.context), masterData, false);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
