/*
 * Adds a nested data object to HttpBaseResponse: data holds an int flag and a UserTipsInfo, which
 * carries a user's profile fields. No code here assigns any field, so every getter returns its
 * type's default, 0 or null, unless the object is filled from outside the class.
 */
package com.zenroro.club.sv.bean;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class UserTipsResponse extends HttpBaseResponse {
	private UserTipsData data;

	/**
	 * Can return null, so check it before reading the nested info.
	 */
	public UserTipsData getData() {
		return data;
	}

	public static class UserTipsData {
		/**
		 * Separate from UserTipsInfo.is_admin; nothing here keeps the two equal, so read the one
		 * the caller actually needs.
		 */
		private int is_admin;
		private UserTipsInfo userinfo;

		public int getIs_admin() {
			return is_admin;
		}

		public UserTipsInfo getUserinfo() {
			return userinfo;
		}
	}


	/**
	 * Every field has only a getter, so instances are read-only once filled.
	 */
	public static class UserTipsInfo {
		private int is_admin;
		private int is_block;
		private String nickname;
		private String appface;
		private int mystery;
		private RoomHonor honor;
		private String intro;
		private int follow;
		private int isVerfy;
		private String numid;
		private String location;
		private int isgoldmaster;
		private int rcostlevel;
		private int costlevel;
		private int sex;
		private int age;

		public int getIs_admin() {
			return is_admin;
		}

		public int getIs_block() {
			return is_block;
		}

		public String getNickname() {
			return nickname;
		}

		public String getAppface() {
			return appface;
		}

		public int getMystery() {
			return mystery;
		}

		public RoomHonor getHonor() {
			return honor;
		}

		public String getIntro() {
			return intro;
		}

		public int getFollow() {
			return follow;
		}

		public int getIsVerfy() {
			return isVerfy;
		}

		public String getNumid() {
			return numid;
		}

		public String getLocation() {
			return location;
		}

		public int getIsgoldmaster() {
			return isgoldmaster;
		}

		public int getRcostlevel() {
			return rcostlevel;
		}

		public int getCostlevel() {
			return costlevel;
		}

		public int getSex() {
			return sex;
		}

		public int getAge() {
			return age;
		}
	}

}
