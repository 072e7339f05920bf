package com.zenroro.club.sv.bean.http.chatroom;

import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class ChatRoomSendBarrageResponse extends HttpBaseResponse {
	private ChatRoomSendBarrageData data;

	public ChatRoomSendBarrageData getData() {
		return data;
	}

	public static class ChatRoomSendBarrageData {
		private String nickname;
		private String appface;
		private String level;
		private String costlevel;
		private String rcostlevel;
		private int sex;
		private RoomHonor honor;
		private int mystery;
		private int coin;
		private int bindphone;
		private String super_dan;

		public String getNickname() {
			return nickname;
		}

		public String getAppface() {
			return appface;
		}

		public String getLevel() {
			return level;
		}

		public String getCostlevel() {
			return costlevel;
		}

		public String getRcostlevel() {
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

		public int getCoin() {
			return coin;
		}

		public int getBindphone() {
			return bindphone;
		}

		public String getSuper_dan() {
			return super_dan;
		}
	}

}
