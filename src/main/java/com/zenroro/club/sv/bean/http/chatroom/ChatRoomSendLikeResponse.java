package com.zenroro.club.sv.bean.http.chatroom;

import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class ChatRoomSendLikeResponse extends HttpBaseResponse {
	private ChatRoomSendLikeData data;

	public ChatRoomSendLikeData getData() {
		return data;
	}

	public static class ChatRoomSendLikeData {
		private int realLike;
		private String nickname;
		private String appface;
		private int level;
		private int costlevel;
		private int rcostlevel;
		private int sex;
		private RoomHonor honor;
		private int mystery;

		public int getRealLike() {
			return realLike;
		}

		public String getNickname() {
			return nickname;
		}

		public String getAppface() {
			return appface;
		}

		public int getLevel() {
			return level;
		}

		public int getCostlevel() {
			return costlevel;
		}

		public int getRcostlevel() {
			return rcostlevel;
		}

		public int getSex() {
			return sex;
		}

		public RoomHonor getHonor() {
			return honor;
		}

		public int getMystery() {
			return mystery;
		}
	}

}
