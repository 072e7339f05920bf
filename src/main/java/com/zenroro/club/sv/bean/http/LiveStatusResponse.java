/*
 * Response whose data carries roombg and region strings and one int, bg_statue, which reads 0 when
 * never assigned.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class LiveStatusResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String roombg;
		private int bg_statue;
		private String region;

		public String getRoombg() {
			return roombg;
		}

		public int getBg_statue() {
			return bg_statue;
		}

		public String getRegion() {
			return region;
		}
	}

}
