/*
 * Response whose data holds five int flags, isnopush, isfeed, isfollow, isblack and isup; each
 * defaults to 0 and has only a getter, so the object is read-only once filled.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class ImSettingsResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int isnopush;
		private int isfeed;
		private int isfollow;
		private int isblack;
		private int isup;

		public int getIsnopush() {
			return isnopush;
		}

		public int getIsfeed() {
			return isfeed;
		}

		public int getIsfollow() {
			return isfollow;
		}

		public int getIsblack() {
			return isblack;
		}

		public int getIsup() {
			return isup;
		}
	}

}
