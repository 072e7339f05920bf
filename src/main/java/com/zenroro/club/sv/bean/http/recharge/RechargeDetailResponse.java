/*
 * Holds a recharge history reply: data wraps a list of RechargeDetail rows, each with a price, a
 * timeline and a coin count.
 */
package com.zenroro.club.sv.bean.http.recharge;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class RechargeDetailResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class RechargeDetail {
		/**
		 * price and timeline are kept as strings and coin as an int, so any arithmetic on price
		 * needs parsing first.
		 */
		private String price;
		private String timeline;
		private int coin;

		public String getPrice() {
			return price;
		}

		public String getTimeline() {
			return timeline;
		}

		public int getCoin() {
			return coin;
		}
	}


	public static class Data {
		private List<RechargeDetail> list;

		public List<RechargeDetail> getList() {
			return list;
		}
	}

}
