/*
 * Wraps a Data payload of two ints, userverify and approve, each reading 0 when never assigned.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class VerifyResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int userverify;
		private int approve;

		public int getUserverify() {
			return userverify;
		}

		public int getApprove() {
			return approve;
		}
	}

}
