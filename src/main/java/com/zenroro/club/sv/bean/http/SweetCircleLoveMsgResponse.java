/*
 * Wraps a Data payload with an int isnew, which reads 0 when absent, and an appface string, which
 * then reads null.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class SweetCircleLoveMsgResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int isnew;
		private String appface;

		public int getIsnew() {
			return isnew;
		}

		public String getAppface() {
			return appface;
		}
	}

}
