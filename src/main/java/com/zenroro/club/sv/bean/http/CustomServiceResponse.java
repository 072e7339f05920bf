/*
 * Response whose data carries one url string; both data and url are null until filled in.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class CustomServiceResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String url;

		public String getUrl() {
			return url;
		}
	}

}
