/*
 * Handles a room-info response by copying the room fields into a HallMasterData. It then opens the
 * room player through DeepLinkRouter, using the ranking activity as its context.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Context;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.actions.DeepLinkRouter;

import java.lang.ref.WeakReference;

class HallMasterCallback extends BaseJsonResponseHandler {
    final FashionRankingListActivity activity;

    HallMasterCallback(FashionRankingListActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only a result of 1 with non-null data opens the room; any other response, and any
        // failure, does nothing.
        if (response.getResult() == 1) {
            ChatRoomUserInfoResponse chatRoomUserInfoResponse = (ChatRoomUserInfoResponse) response;
            if (chatRoomUserInfoResponse.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo info = chatRoomUserInfoResponse.getData();
                HallMasterData hallMasterData = new HallMasterData();
                hallMasterData.setRoomid(info.getRoomid());
                hallMasterData.setNumid(info.getNumid());
                hallMasterData.setAppface(info.getMasterIcon());
                hallMasterData.setNickname(info.getMasterName());
                hallMasterData.setRoomname(info.getRoomname());
                hallMasterData.setChatRoomid(info.getChatRoomid());
                hallMasterData.setPull_stream(info.getPushStream());
                hallMasterData.setRoombg(info.getRoombg());

                // The activity is passed wrapped in a WeakReference, along with a false flag.
                DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(activity), hallMasterData, false);

            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
