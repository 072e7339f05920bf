/*
 * Holds a friend-match reply nested two deep: data wraps a contacts list, and each myFriends entry
 * is a read-only record of one contact's profile. Strings in it are null and ints 0 until filled.
 */
package com.zenroro.club.sv.bean.http.recharge;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class FriendMatchResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class myFriends {
		private String appface;
		private String nickname;
		private String sign;
		private int sex;
		private int age;
		private int level;
		private int beforeSecond;
		/**
		 * uid is a String here, unlike the int uid in LoginResponse, so the two can't be compared
		 * without converting one of them.
		 */
		private String uid;

		public String getAppface() {
			return appface;
		}

		public String getNickname() {
			return nickname;
		}

		public String getSign() {
			return sign;
		}

		public int getSex() {
			return sex;
		}

		public int getAge() {
			return age;
		}

		public int getLevel() {
			return level;
		}

		public int getBeforeSecond() {
			return beforeSecond;
		}

		public String getUid() {
			return uid;
		}
	}


	public static class Data {
		/**
		 * Null until filled, so a reply without contacts gives null here rather than an empty
		 * list.
		 */
		private List<myFriends> contacts;

		public List<myFriends> getContacts() {
			return contacts;
		}
	}

}
