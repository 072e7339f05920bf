/*
 * Handles a chat-room info reply for a CouponRankingAdapter. When the result code is 1 and data is
 * present, it copies the room and host fields into a HallMasterData and opens the room player with
 * the adapter's context. Other results, null data and failures are ignored.
 */
package com.zenroro.club.sv.adapter;

import android.content.Context;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.lang.ref.WeakReference;

class HallMasterInfoCallback extends BaseJsonResponseHandler{
	/**
	 * Adapter that started the request; only its context is read, when the player is opened.
	 */
	final CouponRankingAdapter launcher;

	HallMasterInfoCallback(CouponRankingAdapter launcher,Class clazz){
		super(clazz);
		this.launcher = launcher;
	}

	@Override
	public void onSuccess(HttpBaseResponse responseString) {

		if(responseString.getResult() == 1){
			// The cast holds only if the handler was created with ChatRoomUserInfoResponse.class
			// as its response class.
			ChatRoomUserInfoResponse response = (ChatRoomUserInfoResponse) responseString;
			if(response.getData() != null){
				ChatRoomUserInfoResponse.ChatRoomUserInfo chatRoomMyInfo = response.getData();
				HallMasterData hallMasterData = new HallMasterData();
				hallMasterData.setRoomid(chatRoomMyInfo.getRoomid());
				hallMasterData.setNumid(chatRoomMyInfo.getNumid());
				hallMasterData.setAppface(chatRoomMyInfo.getMasterIcon());
				hallMasterData.setNickname(chatRoomMyInfo.getMasterName());
				hallMasterData.setRoomname(chatRoomMyInfo.getRoomname());
				hallMasterData.setChatRoomid(chatRoomMyInfo.getChatRoomid());
				hallMasterData.setPull_stream(chatRoomMyInfo.getPushStream());
				hallMasterData.setRoombg(chatRoomMyInfo.getRoombg());
				// The adapter's context is passed to the router inside a WeakReference.
				DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(launcher.context),hallMasterData,false);
			}
		}
	}

	@Override
	public void onFailure(Throwable error) {
	}
}
