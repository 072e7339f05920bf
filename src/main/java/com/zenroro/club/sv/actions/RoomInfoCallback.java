/*
 * Opens a one-to-one chat with roomId once the room-info request returns result 1 with data, using
 * the nickname from the response.
 */
package com.zenroro.club.sv.actions;

import android.content.Context;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

/**
 * 获取房间信息的回调
 */
final class RoomInfoCallback extends BaseJsonResponseHandler {
	final WeakReference contextRef;
	/**
	 * Supplied by the caller and used as the chat target; nothing from the response replaces it.
	 */
	final String roomId;

	RoomInfoCallback(Class cls, WeakReference contextRef, String roomId) {
		super(cls);
		this.contextRef = contextRef;
		this.roomId = roomId;
	}

	@Override
	public void onFailure(Throwable error) {
		Context context = (Context) contextRef.get();
		// If the screen has been collected, the failure passes silently.
		if (context == null) {
			return;
		}
		CommonUtils.showToastMessage(context
				.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			ToUserRoomInfoResponse roomInfoResponse = (ToUserRoomInfoResponse) response;
			if (roomInfoResponse.getData() != null) {
				SessionLauncher.startP2PChat((Context) contextRef.get(), roomId,
						null, roomInfoResponse.getData().getNickname());
			}
		}

	}
}
