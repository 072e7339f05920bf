/*
 * Response whose data wraps a list of LiveRecordBean rows. Every field is a string, including
 * cash_num, gold_num and view_num, so numeric use needs parsing; in EndLiveTipsResponse, by
 * contrast, cash_num and gold_num are ints.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class LiveRecordResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class LiveRecordBean {
		private String title;
		private String livetime;
		private String hour;
		private String cash_num;
		private String gold_num;
		private String view_num;

		public String getTitle() {
			return title;
		}

		public String getLivetime() {
			return livetime;
		}

		public String getHour() {
			return hour;
		}

		public String getCash_num() {
			return cash_num;
		}

		public String getGold_num() {
			return gold_num;
		}

		public String getView_num() {
			return view_num;
		}
	}


	public static class Data {
		private List<LiveRecordBean> list;

		public List<LiveRecordBean> getList() {
			return list;
		}
	}

}
