/*
 * Wraps one Search payload, a single result rather than a list, with getters only.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class SearchResultResponse extends HttpBaseResponse {
	private Search data;

	public Search getData() {
		return data;
	}

	public static class Search {
		private String nickname;
		private int sex;
		private int level;
		/**
		 * isLive is an int and uid a String here, so compare each with its own type rather than as
		 * a boolean or a number.
		 */
		private int isLive;
		private String appface;
		private String uid;

		public String getNickname() {
			return nickname;
		}

		public int getSex() {
			return sex;
		}

		public int getLevel() {
			return level;
		}

		public int getIsLive() {
			return isLive;
		}

		public String getAppface() {
			return appface;
		}

		public String getUid() {
			return uid;
		}
	}

}
