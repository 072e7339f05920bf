/*
 * Response whose data holds an ArrayList of Gift under real_gift; each Gift extends GiftModel with
 * its own url, id, coin, picture and two int codes.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.GiftModel;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.ArrayList;

public class GetGiftListResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * No setters, so every value stays at 0 or null unless filled from outside the class.
	 */
	public static class Gift extends GiftModel {
		private String giftUrl;
		private int effect;
		private int giftid;
		private int coin;
		private String pic;
		private int type;

		public String getGiftUrl() {
			return giftUrl;
		}

		public int getEffect() {
			return effect;
		}

		public int getGiftid() {
			return giftid;
		}

		public int getCoin() {
			return coin;
		}

		public String getPic() {
			return pic;
		}

		public int getType() {
			return type;
		}
	}


	public static class Data {
		/**
		 * Typed as ArrayList rather than List, so any value stored here must be an ArrayList.
		 */
		private ArrayList<Gift> real_gift;

		public ArrayList<Gift> getReal_gift() {
			return real_gift;
		}
	}

}
