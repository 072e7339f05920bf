/*
 * Response whose data carries one int, need_level, which reads 0 when never assigned.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class LianMaiSweetTipsResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int need_level;

		public int getNeed_level() {
			return need_level;
		}
	}

}
