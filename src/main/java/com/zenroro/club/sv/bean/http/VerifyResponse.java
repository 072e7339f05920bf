package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class VerifyResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String userverify;
		private String approve;

		public String getUserverify() {
			return userverify;
		}

		public String getApprove() {
			return approve;
		}
	}

}
