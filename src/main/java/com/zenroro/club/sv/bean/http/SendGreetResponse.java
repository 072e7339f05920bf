/*
 * Wraps a Data payload with one int, cool_down_time, which reads 0 if never assigned.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class SendGreetResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int cool_down_time;

		public int getCool_down_time() {
			return cool_down_time;
		}
	}

}
