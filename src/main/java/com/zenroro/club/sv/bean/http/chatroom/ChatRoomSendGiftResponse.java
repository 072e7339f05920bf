package com.zenroro.club.sv.bean.http.chatroom;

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
		private String historyBeanNum;
		private int winCoin;
		private String giftName;
		private String nickname;
		private String appface;
		private String level;
		private String costlevel;
		private String rcostlevel;
		private int sex;
		private String repeatNum;
		private String show;
		private RoomHonor honor;
		private int mystery;
		private String supergift;
		private String svgaurl;
		private List<RichMessage> richText;
		private ChatRoomSendGiftData.Treasure treasure;
		private String _num;
		private String id;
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

		public String getHistoryBeanNum() {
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

		public String getRepeatNum() {
			return repeatNum;
		}

		public String getShow() {
			return show;
		}

		public RoomHonor getHonor() {
			return honor;
		}

		public int getMystery() {
			return mystery;
		}

		public String getSupergift() {
			return supergift;
		}

		public String getSvgaurl() {
			return svgaurl;
		}

		public List<RichMessage> getRichText() {
			return richText;
		}

		public ChatRoomSendGiftData.Treasure getTreasure() {
			return treasure;
		}

		public String get_num() {
			return _num;
		}

		public String getId() {
			return id;
		}

		public int getGiftId() {
			return giftId;
		}

		public int getRocketExpire() {
			return rocketExpire;
		}

		public static class Treasure {
			private int boxTime;
			private String hashSign;

			public int getBoxTime() {
				return boxTime;
			}

			public String getHashSign() {
				return hashSign;
			}
		}

	}

}
