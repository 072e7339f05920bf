/*
 * Response whose data holds batch_num as a string and an enable flag, which is false unless set.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class GreetingCheckResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String batch_num;
		private boolean enable;

		public String getBatch_num() {
			return batch_num;
		}

		public boolean isEnable() {
			return enable;
		}
	}

}
