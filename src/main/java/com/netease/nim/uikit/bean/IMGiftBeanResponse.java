/*
 * Response whose data carries im_giftlist and off_giftlist as plain strings; nothing here parses
 * them into IMGift entries.
 */
package com.netease.nim.uikit.bean;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class IMGiftBeanResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String im_giftlist;
		private String off_giftlist;

		public String getIm_giftlist() {
			return im_giftlist;
		}

		public String getOff_giftlist() {
			return off_giftlist;
		}
	}

}
