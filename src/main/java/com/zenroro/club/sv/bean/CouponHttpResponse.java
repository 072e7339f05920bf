/*
 * Extends HttpBaseResponse with a Coupon payload that gathers several lists of CouponClass
 * entries, values prefixed my_, and a MyCoupon summary. Every type here is read through getters;
 * CouponClass alone has a setter.
 */
package com.zenroro.club.sv.bean;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class CouponHttpResponse extends HttpBaseResponse {
	private Coupon data;

	public Coupon getData() {
		return data;
	}

	/**
	 * rank, historyList, monthList and weekList share the CouponClass type. my_value, my_appface
	 * and my_rank are flat fields kept apart from the myRank object.
	 */
	public static class Coupon {
		private List<CouponClass> rank;
		private int my_value;
		private String my_appface;
		private int my_rank;
		private int show_score;
		private List<CouponClass> historyList;
		private List<CouponClass> monthList;
		private List<CouponClass> weekList;
		private String weekTips;
		private String weekLink;
		private MyCoupon myRank;

		public List<CouponClass> getRank() {
			return rank;
		}

		public int getMy_value() {
			return my_value;
		}

		public String getMy_appface() {
			return my_appface;
		}

		public int getMy_rank() {
			return my_rank;
		}

		public int getShow_score() {
			return show_score;
		}

		public List<CouponClass> getHistoryList() {
			return historyList;
		}

		public List<CouponClass> getMonthList() {
			return monthList;
		}

		public List<CouponClass> getWeekList() {
			return weekList;
		}

		public String getWeekTips() {
			return weekTips;
		}

		public String getWeekLink() {
			return weekLink;
		}

		public MyCoupon getMyRank() {
			return myRank;
		}
	}


	/**
	 * One list entry. uid is its only settable field, so it is the one value a caller can change
	 * on an existing entry.
	 */
	public static class CouponClass {
		private int sex;
		private int age;
		private int level;
		private String nickname;
		/**
		 * value is an int while socre is a String; they are separate fields, and neither is
		 * derived from the other.
		 */
		private int value;
		private String appface;
		private int uid;
		private String numid;
		/**
		 * mystery and ismystery are two separate int fields, and this class keeps no link between
		 * them.
		 */
		private int mystery;
		private String socre;
		private RoomHonor honor;
		private int ismystery;
		private int isLive;

		public int getSex() {
			return sex;
		}

		public int getAge() {
			return age;
		}

		public int getLevel() {
			return level;
		}

		public String getNickname() {
			return nickname;
		}

		public int getValue() {
			return value;
		}

		public String getAppface() {
			return appface;
		}

		public int getUid() {
			return uid;
		}

		public String getNumid() {
			return numid;
		}

		public int getMystery() {
			return mystery;
		}

		public String getSocre() {
			return socre;
		}

		public RoomHonor getHonor() {
			return honor;
		}

		public int getIsmystery() {
			return ismystery;
		}

		public int getIsLive() {
			return isLive;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}
	}


	/**
	 * One score and one rank per period: scores are Strings and ranks are ints, for week, month
	 * and history.
	 */
	public static class MyCoupon {
		private String appface;
		private String weekScore;
		private int weekRank;
		private String monthScore;
		private int monthRank;
		private String historyScore;
		private int historyRank;

		public String getAppface() {
			return appface;
		}

		public String getWeekScore() {
			return weekScore;
		}

		public int getWeekRank() {
			return weekRank;
		}

		public String getMonthScore() {
			return monthScore;
		}

		public int getMonthRank() {
			return monthRank;
		}

		public String getHistoryScore() {
			return historyScore;
		}

		public int getHistoryRank() {
			return historyRank;
		}
	}

}
