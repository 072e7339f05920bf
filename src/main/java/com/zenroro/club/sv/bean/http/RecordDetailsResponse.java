/*
 * Carries a list of RecordDetails entries as the payload; each entry offers getters only, so its
 * fields are filled from outside the class and read 0 or null until then.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class RecordDetailsResponse extends HttpBaseResponse {
	private List<RecordDetails> data;

	public List<RecordDetails> getData() {
		return data;
	}

	public static class RecordDetails {
		private String msg;
		private String timeline;
		/**
		 * coin is a String while bean and gold are int, so callers must parse coin before any
		 * arithmetic with those two.
		 */
		private String coin;
		private int coin_type;
		private String ymd;
		private int bean;
		private int gold;

		public String getMsg() {
			return msg;
		}

		public String getTimeline() {
			return timeline;
		}

		public String getCoin() {
			return coin;
		}

		public int getCoin_type() {
			return coin_type;
		}

		public String getYmd() {
			return ymd;
		}

		public int getBean() {
			return bean;
		}

		public int getGold() {
			return gold;
		}
	}

}
