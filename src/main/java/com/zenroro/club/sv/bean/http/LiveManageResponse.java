/*
 * Response whose data wraps a list of LiveManageBean plus used and max ints; nothing here checks
 * that used stays at or below max or matches the list size.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.LiveManageBean;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class LiveManageResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<LiveManageBean> list;
		private int used;
		private int max;

		public List<LiveManageBean> getList() {
			return list;
		}

		public int getUsed() {
			return used;
		}

		public int getMax() {
			return max;
		}
	}

}
