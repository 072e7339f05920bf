/*
 * Wraps one Data payload of user-related values plus a RoomHonor object; all members are read
 * through getters and no code here assigns them.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class RoomBoxResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int coin;
		private String nickname;
		private String appface;
		private int level;
		private int costlevel;
		private int rcostlevel;
		private int sex;
		private String msg;
		/**
		 * honor is a reference that stays null when never assigned, so callers should check it
		 * before reading from it, unlike the int fields, which default to 0.
		 */
		private RoomHonor honor;
		private int mystery;

		public int getCoin() {
			return coin;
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

		public String getMsg() {
			return msg;
		}

		public RoomHonor getHonor() {
			return honor;
		}

		public int getMystery() {
			return mystery;
		}
	}

}
