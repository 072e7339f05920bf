/*
 * Response whose data is a list of MyGift entries directly, not wrapped in a Data object, so
 * getData returns the list itself.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class MyGiftResponse extends HttpBaseResponse {
	private List<MyGift> data;

	public List<MyGift> getData() {
		return data;
	}

	public static class MyGift {
		private String appface;
		private String nickname;
		private String giftname;
		/**
		 * num is an int while timeline is a string, unlike the long timeline in
		 * MsgSystemOfficiResponse.
		 */
		private int num;
		private String timeline;
		private String giftimg;

		public String getAppface() {
			return appface;
		}

		public String getNickname() {
			return nickname;
		}

		public String getGiftname() {
			return giftname;
		}

		public int getNum() {
			return num;
		}

		public String getTimeline() {
			return timeline;
		}

		public String getGiftimg() {
			return giftimg;
		}
	}

}
