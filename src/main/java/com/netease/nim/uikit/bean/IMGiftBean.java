/*
 * Holds no fields itself; only the nested IMGift carries data, four private fields with getters
 * and no setters.
 */
package com.netease.nim.uikit.bean;

public class IMGiftBean {

	public static class IMGift {
		private String giftid;
		private String name;
		private String giftUrl;
		private int coin;

		public String getGiftid() {
			return giftid;
		}

		public String getName() {
			return name;
		}

		public String getGiftUrl() {
			return giftUrl;
		}

		public int getCoin() {
			return coin;
		}
	}

}
