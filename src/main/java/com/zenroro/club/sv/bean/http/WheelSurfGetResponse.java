/*
 * Wraps a Data payload of int counters, a tips string and a list whose element type is the Gift
 * class nested in GetGiftListResponse.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class WheelSurfGetResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int bao_val;
		private int coin;
		/**
		 * The list reuses GetGiftListResponse.Gift, so changing that class changes what this list
		 * holds.
		 */
		private List<GetGiftListResponse.Gift> list;
		private int total;
		private int full_bao_val;
		private String tips;
		private int price;

		public int getBao_val() {
			return bao_val;
		}

		public int getCoin() {
			return coin;
		}

		public List<GetGiftListResponse.Gift> getList() {
			return list;
		}

		public int getTotal() {
			return total;
		}

		public int getFull_bao_val() {
			return full_bao_val;
		}

		public String getTips() {
			return tips;
		}

		public int getPrice() {
			return price;
		}
	}

}
