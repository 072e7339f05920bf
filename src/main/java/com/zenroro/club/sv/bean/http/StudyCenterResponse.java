package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class StudyCenterResponse extends HttpBaseResponse {
	private StudyCenterData data;

	public StudyCenterData getData() {
		return data;
	}

	public static class StudyCenterData {
		private int currWealthLevel;
		private String lastWealthLevel;
		private String maxWealthLevel;
		private String nextWealthNeedExp;
		private String wealthPercent;
		private int currCharmLevel;
		private String lastCharmLevel;
		private String maxCharmLevel;
		private String nextCharmNeedExp;
		private String charmPercent;
		private int maxSweetLevel;
		private String nickname;
		private String appface;

		public int getCurrWealthLevel() {
			return currWealthLevel;
		}

		public String getLastWealthLevel() {
			return lastWealthLevel;
		}

		public String getMaxWealthLevel() {
			return maxWealthLevel;
		}

		public String getNextWealthNeedExp() {
			return nextWealthNeedExp;
		}

		public String getWealthPercent() {
			return wealthPercent;
		}

		public int getCurrCharmLevel() {
			return currCharmLevel;
		}

		public String getLastCharmLevel() {
			return lastCharmLevel;
		}

		public String getMaxCharmLevel() {
			return maxCharmLevel;
		}

		public String getNextCharmNeedExp() {
			return nextCharmNeedExp;
		}

		public String getCharmPercent() {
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
