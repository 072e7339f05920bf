/*
 * Wraps a StudyCenterData payload with parallel wealth and charm groups, each made of a current,
 * last and max level, a next-need value and a percent, plus maxSweetLevel, nickname and appface.
 * Every member is read-only through getters.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class StudyCenterResponse extends HttpBaseResponse {
	private StudyCenterData data;

	public StudyCenterData getData() {
		return data;
	}

	public static class StudyCenterData {
		private int currWealthLevel;
		private int lastWealthLevel;
		private int maxWealthLevel;
		/**
		 * The next-need values are Strings while the levels and percents are int, so parse them
		 * before comparing them with or adding them to those levels.
		 */
		private String nextWealthNeedExp;
		/**
		 * wealthPercent and charmPercent are int, so they hold whole numbers only and keep no
		 * fraction.
		 */
		private int wealthPercent;
		private int currCharmLevel;
		private int lastCharmLevel;
		private int maxCharmLevel;
		private String nextCharmNeedExp;
		private int charmPercent;
		private int maxSweetLevel;
		private String nickname;
		private String appface;

		public int getCurrWealthLevel() {
			return currWealthLevel;
		}

		public int getLastWealthLevel() {
			return lastWealthLevel;
		}

		public int getMaxWealthLevel() {
			return maxWealthLevel;
		}

		public String getNextWealthNeedExp() {
			return nextWealthNeedExp;
		}

		public int getWealthPercent() {
			return wealthPercent;
		}

		public int getCurrCharmLevel() {
			return currCharmLevel;
		}

		public int getLastCharmLevel() {
			return lastCharmLevel;
		}

		public int getMaxCharmLevel() {
			return maxCharmLevel;
		}

		public String getNextCharmNeedExp() {
			return nextCharmNeedExp;
		}

		public int getCharmPercent() {
			return charmPercent;
		}

		public int getMaxSweetLevel() {
			return maxSweetLevel;
		}

		public String getNickname() {
			return nickname;
		}

		public String getAppface() {
			return appface;
		}
	}

}
