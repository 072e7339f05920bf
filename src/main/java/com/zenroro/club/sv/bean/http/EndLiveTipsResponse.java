/*
 * Response whose data is an EndLiveTips with mixed types: cash_num and gold_num are ints, while
 * live_time, fans_num and view_num are strings, so those three need parsing before any arithmetic.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class EndLiveTipsResponse extends HttpBaseResponse {
	private EndLiveTips data;

	public EndLiveTips getData() {
		return data;
	}

	public static class EndLiveTips {
		private String live_time;
		private int cash_num;
		private int gold_num;
		private String fans_num;
		private String view_num;

		public String getLive_time() {
			return live_time;
		}

		public int getCash_num() {
			return cash_num;
		}

		public int getGold_num() {
			return gold_num;
		}

		public String getFans_num() {
			return fans_num;
		}

		public String getView_num() {
			return view_num;
		}
	}

}
