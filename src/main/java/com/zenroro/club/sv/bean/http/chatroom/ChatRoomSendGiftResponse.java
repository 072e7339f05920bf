/*
 * Wraps a ChatRoomSendGiftData payload that combines sender profile values, gift values such as
 * giftId, giftName, repeatNum and svgaurl, and nested objects: a RoomHonor, a RichMessage list and
 * one RoomBox. Every member has only a getter, so values are set from outside the class and read
 * back unchanged.
 */
package com.zenroro.club.sv.bean.http.chatroom;

import com.zenroro.club.sv.bean.RoomBox;
import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.room.bean.RichMessage;
import java.util.List;

public class ChatRoomSendGiftResponse extends HttpBaseResponse {
	private ChatRoomSendGiftData data;

	public ChatRoomSendGiftData getData() {
		return data;
	}

	public static class ChatRoomSendGiftData {
		private int coin;
		private int gold;
		private int score;
		private int sort;
		/**
		 * historyBeanNum is the one long here; a long holds values past the int limit of
		 * 2147483647, so keep it in a long, not an int, when copying it.
		 */
		private long historyBeanNum;
		private int winCoin;
		private String giftName;
		private String nickname;
		private String appface;
		private int level;
		private int costlevel;
		private int rcostlevel;
		private int sex;
		private int repeatNum;
		private int show;
		private RoomHonor honor;
		private int mystery;
		private int supergift;
		private String svgaurl;
		/**
		 * richText and treasure stay null when absent, and getRichText returns the held list
		 * itself, so edits made through it change this object.
		 */
		private List<RichMessage> richText;
		private RoomBox treasure;
		/**
		 * _num, id and giftId are three separate ints; none is derived from another here.
		 */
		private int _num;
		private int id;
		private int giftId;
		private int rocketExpire;

		public int getCoin() {
			return coin;
		}

		public int getGold() {
			return gold;
		}

		public int getScore() {
			return score;
		}

		public int getSort() {
			return sort;
		}

		public long getHistoryBeanNum() {
			return historyBeanNum;
		}

		public int getWinCoin() {
			return winCoin;
		}

		public String getGiftName() {
			return giftName;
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

		public int getRepeatNum() {
			return repeatNum;
		}

		public int getShow() {
			return show;
		}

		public RoomHonor getHonor() {
			return honor;
		}

		public int getMystery() {
			return mystery;
		}

		public int getSupergift() {
			return supergift;
		}

		public String getSvgaurl() {
			return svgaurl;
		}

		public List<RichMessage> getRichText() {
			return richText;
		}

		public RoomBox getTreasure() {
			return treasure;
		}

		public int get_num() {
			return _num;
		}

		public int getId() {
			return id;
		}

		public int getGiftId() {
			return giftId;
		}

		public int getRocketExpire() {
			return rocketExpire;
		}
	}

}
