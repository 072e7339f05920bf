package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class GreetingCheckResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private boolean enable;
		private int batch_num;

		public boolean isEnable() {
			return enable;
		}

		public int getBatch_num() {
			return batch_num;
		}
	}
}
