/*
 * Response whose data wraps a list of PresentDetail entries, each with msg, timeline and coin all
 * as strings; coin is a string here but an int in CoinResponse and GetGiftListResponse.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class PresentDetailResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class PresentDetail {
		private String msg;
		private String timeline;
		private String coin;

		public String getMsg() {
			return msg;
		}

		public String getTimeline() {
			return timeline;
		}

		public String getCoin() {
			return coin;
		}
	}


	public static class Data {
		private List<PresentDetail> list;

		public List<PresentDetail> getList() {
			return list;
		}
	}

}
