/*
 * Response whose data is an AnchorLive: four strings plus a nested ChatRoom that holds one id
 * string. Reaching the id takes two steps, getData then getChatRoom, and either can return null,
 * since nothing here assigns the fields.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class AnchorLiveResponse extends HttpBaseResponse {
	private AnchorLive data;

	public AnchorLive getData() {
		return data;
	}

	public static class AnchorLive {
		private String rtmp;
		private String appface;
		private String nickname;
		private AnchorLive.ChatRoom chatRoom;
		private String roomtoken;

		public String getRtmp() {
			return rtmp;
		}

		public String getAppface() {
			return appface;
		}

		public String getNickname() {
			return nickname;
		}

		public AnchorLive.ChatRoom getChatRoom() {
			return chatRoom;
		}

		public String getRoomtoken() {
			return roomtoken;
		}

		public static class ChatRoom {
			private String chatRoomid;

			public String getChatRoomid() {
				return chatRoomid;
			}
		}

	}

}
