/*
 * Turns a successful chat-room user-info response into HallMasterData and opens the room player
 * through DeepLinkRouter, passing false as the last argument. The player opens only when the
 * result is 1, the data is non-null and the Context is still reachable. Failures are ignored.
 */
package com.zenroro.club.sv.actions;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.lang.ref.WeakReference;

final class HallMasterCallback extends BaseJsonResponseHandler {
	/**
	 * Passed on as the reference itself to openRoomPlayer rather than as a Context.
	 */
	final WeakReference contextRef;

	HallMasterCallback(Class cls, WeakReference contextRef) {
		super(cls);
		this.contextRef = contextRef;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			ChatRoomUserInfoResponse userInfoResponse = (ChatRoomUserInfoResponse) response;
			if (userInfoResponse.getData() != null) {
				ChatRoomUserInfoResponse.ChatRoomUserInfo data = userInfoResponse
						.getData();
				HallMasterData masterData = new HallMasterData();
				masterData.setRoomid(data.getRoomid());
				masterData.setNumid(data.getNumid());
				// The master's icon and name are stored as appface and nickname.
				masterData.setAppface(data.getMasterIcon());
				masterData.setNickname(data.getMasterName());
				masterData.setRoomname(data.getRoomname());
				masterData.setChatRoomid(data.getChatRoomid());
				// pull_stream is filled from the response's push stream value.
				masterData.setPull_stream(data.getPushStream());
				masterData.setRoombg(data.getRoombg());
				// Checks both the reference and its target, so a screen collected while the
				// request was in flight opens nothing.
				if (contextRef != null && contextRef.get() != null) {
					DeepLinkRouter.openRoomPlayer(contextRef, masterData,
							false);
				}
			}
		}
	}

	/**
	 * No toast or log on failure; the user sees nothing.
	 */
	@Override
	public void onFailure(Throwable error) {

	}
}
