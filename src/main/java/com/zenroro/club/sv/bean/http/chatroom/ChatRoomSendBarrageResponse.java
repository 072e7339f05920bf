/*
 * Wraps a ChatRoomSendBarrageData payload of sender profile values, a RoomHonor, and ints
 * including coin, bindphone and super_dan. All members have getters only, so no code here changes
 * a reply after it is built.
 */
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
		private int level;
		private int costlevel;
		private int rcostlevel;
		private int sex;
		/**
		 * Apart from nickname and appface, honor is the sole non-int field; it stays null when
		 * absent, so check it before use.
		 */
		private RoomHonor honor;
		private int mystery;
		private int coin;
		private int bindphone;
		private int super_dan;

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

		public int getCoin() {
			return coin;
		}

		public int getBindphone() {
			return bindphone;
		}

		public int getSuper_dan() {
			return super_dan;
		}
	}

}
