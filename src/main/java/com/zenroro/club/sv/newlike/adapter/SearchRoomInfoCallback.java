/*
 * Handles the chat-room info reply for a live search result: when the result code is 1 and data is
 * present, it copies room id, number id, master icon and name, room name, chat room id, stream and
 * background into a HallMasterData and opens the room player from the search activity.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.content.Context;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.lang.ref.WeakReference;

class SearchRoomInfoCallback extends BaseJsonResponseHandler
{
    final SearchResultAdapter holder;

    SearchRoomInfoCallback(SearchResultAdapter holder, Class cls)
    {
        super(cls);
        this.holder = holder;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse)
    {
        if (httpBaseResponse.getResult() == 1)
        {
            ChatRoomUserInfoResponse response = (ChatRoomUserInfoResponse) httpBaseResponse;
            // Any other result code, a missing data block or a network failure opens nothing.
            if (response.getData() != null)
            {
                ChatRoomUserInfoResponse.ChatRoomUserInfo data = response.getData();
                HallMasterData masterData = new HallMasterData();
                masterData.setRoomid(data.getRoomid());
                masterData.setNumid(data.getNumid());
                masterData.setAppface(data.getMasterIcon());
                masterData.setNickname(data.getMasterName());
                masterData.setRoomname(data.getRoomname());
                masterData.setChatRoomid(data.getChatRoomid());
                // The reply's push-stream value is stored in the pull_stream field.
                masterData.setPull_stream(data.getPushStream());
                masterData.setRoombg(data.getRoombg());
                // Only a WeakReference to the activity is handed to DeepLinkRouter.
                DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(holder.activity),masterData, false);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable)
    {

    }
}
