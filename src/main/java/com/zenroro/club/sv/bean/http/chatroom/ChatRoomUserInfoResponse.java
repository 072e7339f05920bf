/*
 * Wraps a ChatRoomUserInfo payload that extends RoomUserBean with many room and user values, plus
 * nested objects: EffectRank, WheelSurfBao, StreamInfo, RoomHonor, a RedBagMsg.Redbaginfo, and
 * lists of Event and RoomBox. Every type here offers getters only, so values are set from outside
 * the class. Int fields default to 0 and object fields to null when never assigned.
 */
package com.zenroro.club.sv.bean.http.chatroom;

import com.zenroro.club.sv.bean.Event;
import com.zenroro.club.sv.bean.RedBagMsg;
import com.zenroro.club.sv.bean.RoomBox;
import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.RoomUserBean;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class ChatRoomUserInfoResponse extends HttpBaseResponse {
	private ChatRoomUserInfo data;

	public ChatRoomUserInfo getData() {
		return data;
	}

	/**
	 * Inherits whatever RoomUserBean declares; each getter below reads a field declared in this
	 * class.
	 */
	public static class ChatRoomUserInfo extends RoomUserBean {
		private int sex;
		private int islive;
		private int likeFlag;
		private int broadcast_err;
		private int level;
		private String appface;
		private String nickname;
		private int score;
		private String levelBgColor;
		private EffectRank effectRank;
		private RoomHonor honor;
		private int car;
		private int effect;
		private String royal_msg;
		private int sort;
		private int mystery;
		private String room_numid;
		/**
		 * historyBeanNum is a long, which holds counts above 2147483647 that an int field could
		 * not.
		 */
		private long historyBeanNum;
		private int follow;
		/**
		 * event and treasure are lists returned as the held references, so a caller's edits change
		 * this object; either stays null when absent.
		 */
		private List<Event> event;
		private ChatRoomUserInfo.StreamInfo streamInfo;
		private String admins;
		private List<RoomBox> treasure;
		private String dayGirlGod;
		private int firstPay;
		private int rocketExpire;
		/**
		 * redbag reuses the Redbaginfo type nested in RedBagMsg, and wheel_bao uses the
		 * WheelSurfBao declared below; both stay null when absent.
		 */
		private RedBagMsg.Redbaginfo redbag;
		private WheelSurfBao wheel_bao;
		/**
		 * roomid is an int while room_numid, numid and chatRoomid are Strings, so compare each
		 * with its own type.
		 */
		private int roomid;
		private String masterIcon;
		private String masterName;
		private String roombg;
		private String chatRoomid;
		private String pushStream;
		private String numid;
		private String roomname;
		private String pushMsg;

		public int getSex() {
			return sex;
		}

		public int getIslive() {
			return islive;
		}

		public int getLikeFlag() {
			return likeFlag;
		}

		public int getBroadcast_err() {
			return broadcast_err;
		}

		public int getLevel() {
			return level;
		}

		public String getAppface() {
			return appface;
		}

		public String getNickname() {
			return nickname;
		}

		public int getScore() {
			return score;
		}

		public String getLevelBgColor() {
			return levelBgColor;
		}

		public EffectRank getEffectRank() {
			return effectRank;
		}

		public RoomHonor getHonor() {
			return honor;
		}

		public int getCar() {
			return car;
		}

		public int getEffect() {
			return effect;
		}

		public String getRoyal_msg() {
			return royal_msg;
		}

		public int getSort() {
			return sort;
		}

		public int getMystery() {
			return mystery;
		}

		public String getRoom_numid() {
			return room_numid;
		}

		public long getHistoryBeanNum() {
			return historyBeanNum;
		}

		public int getFollow() {
			return follow;
		}

		public List<Event> getEvent() {
			return event;
		}

		public ChatRoomUserInfo.StreamInfo getStreamInfo() {
			return streamInfo;
		}

		public String getAdmins() {
			return admins;
		}

		public List<RoomBox> getTreasure() {
			return treasure;
		}

		public String getDayGirlGod() {
			return dayGirlGod;
		}

		public int getFirstPay() {
			return firstPay;
		}

		public int getRocketExpire() {
			return rocketExpire;
		}

		public RedBagMsg.Redbaginfo getRedbag() {
			return redbag;
		}

		public WheelSurfBao getWheel_bao() {
			return wheel_bao;
		}

		public int getRoomid() {
			return roomid;
		}

		public String getMasterIcon() {
			return masterIcon;
		}

		public String getMasterName() {
			return masterName;
		}

		public String getRoombg() {
			return roombg;
		}

		public String getChatRoomid() {
			return chatRoomid;
		}

		public String getPushStream() {
			return pushStream;
		}

		public String getNumid() {
			return numid;
		}

		public String getRoomname() {
			return roomname;
		}

		public String getPushMsg() {
			return pushMsg;
		}

		/**
		 * Nested inside ChatRoomUserInfo, so it is named ChatRoomUserInfo.StreamInfo from outside;
		 * it pairs an int status with a content string.
		 */
		public static class StreamInfo {
			private int status;
			private String content;

			public int getStatus() {
				return status;
			}

			public String getContent() {
				return content;
			}
		}

	}


	/**
	 * Declared at the outer level, so it is reached as ChatRoomUserInfoResponse.EffectRank; it
	 * holds rank and bgType ints with a tips string.
	 */
	public static class EffectRank {
		private int rank;
		private String tips;
		private int bgType;

		public int getRank() {
			return rank;
		}

		public String getTips() {
			return tips;
		}

		public int getBgType() {
			return bgType;
		}
	}


	/**
	 * Declared at the outer level like EffectRank and used by the wheel_bao field; countdown and
	 * giftid read 0 when absent.
	 */
	public static class WheelSurfBao {
		private String msg;
		private int giftid;
		private int countdown;

		public String getMsg() {
			return msg;
		}

		public int getGiftid() {
			return giftid;
		}

		public int getCountdown() {
			return countdown;
		}
	}

}
