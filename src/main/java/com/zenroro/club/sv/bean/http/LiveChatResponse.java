/*
 * Response whose data wraps a list of LiveManageBean, the same element type LiveManageResponse
 * uses, without its used and max counts.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.LiveManageBean;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class LiveChatResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<LiveManageBean> list;

		public List<LiveManageBean> getList() {
			return list;
		}
	}

}
