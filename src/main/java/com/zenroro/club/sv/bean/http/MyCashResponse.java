/*
 * Response whose data is a MyCash: yuan as an int and nine string figures for today, yesterday and
 * month, each in a plain, _gold and _bean variant.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class MyCashResponse extends HttpBaseResponse {
	private MyCash data;

	public MyCash getData() {
		return data;
	}

	public static class MyCash {
		/**
		 * The only numeric field; the other nine are strings, so adding, say, today_gold and
		 * yesterday_gold needs both parsed first.
		 */
		private int yuan;
		private String today;
		private String yesterday;
		private String month;
		private String today_gold;
		private String yesterday_gold;
		private String month_gold;
		private String today_bean;
		private String yesterday_bean;
		private String month_bean;

		public int getYuan() {
			return yuan;
		}

		public String getToday() {
			return today;
		}

		public String getYesterday() {
			return yesterday;
		}

		public String getMonth() {
			return month;
		}

		public String getToday_gold() {
			return today_gold;
		}

		public String getYesterday_gold() {
			return yesterday_gold;
		}

		public String getMonth_gold() {
			return month_gold;
		}

		public String getToday_bean() {
			return today_bean;
		}

		public String getYesterday_bean() {
			return yesterday_bean;
		}

		public String getMonth_bean() {
			return month_bean;
		}
	}

}
