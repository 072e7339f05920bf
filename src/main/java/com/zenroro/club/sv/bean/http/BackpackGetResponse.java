/*
 * Response whose data is a plain list of BackpackGet items, each a GiftModel subclass with its own
 * id, num, isim, coin and pic fields.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.GiftModel;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class BackpackGetResponse extends HttpBaseResponse {
	private List<BackpackGet> data;

	public List<BackpackGet> getData() {
		return data;
	}

	/**
	 * The private fields here are separate from any same-named ones in GiftModel; these getters
	 * read only this class's copies.
	 */
	public static class BackpackGet extends GiftModel {
		private int id;
		private int num;
		private int isim;
		private int coin;
		private String pic;

		public int getId() {
			return id;
		}

		public int getNum() {
			return num;
		}

		public int getIsim() {
			return isim;
		}

		public int getCoin() {
			return coin;
		}

		public String getPic() {
			return pic;
		}

		/**
		 * The only setter here, so callers can update num in place while every other field stays
		 * read-only.
		 */
		public void setNum(int num) {
			this.num = num;
		}
	}

}
