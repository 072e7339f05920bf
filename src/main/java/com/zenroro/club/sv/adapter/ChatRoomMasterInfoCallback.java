/*
 * Handles the reply to the chat-room info request that FashionRankingAdapter sends when a live
 * indicator is tapped. Only a result code of 1 with non-null data goes further: the room and host
 * fields are copied into a HallMasterData and the room player is opened with the adapter's
 * context. Any other result, null data or a failure leaves the screen as it is.
 */
package com.zenroro.club.sv.adapter;

import android.content.Context;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.lang.ref.WeakReference;

class ChatRoomMasterInfoCallback extends BaseJsonResponseHandler{
	/**
	 * Adapter that started the request; only its package-private context field is read here, to
	 * open the room player.
	 */
	final FashionRankingAdapter rankingAdapter;

	ChatRoomMasterInfoCallback(FashionRankingAdapter rankingAdapter,Class clazz){
		super(clazz);
		this.rankingAdapter = rankingAdapter;
	}

	@Override
	public void onSuccess(HttpBaseResponse responseString) {

		if(responseString.getResult() == 1){
			// The cast holds because loadChatRoomInfo builds this handler with
			// ChatRoomUserInfoResponse.class as its response class.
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
				// The adapter's context is handed to the router wrapped in a WeakReference.
				DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(rankingAdapter.context),hallMasterData,false);
			}
		}
	}

	@Override
	public void onFailure(Throwable error) {

	}
}
