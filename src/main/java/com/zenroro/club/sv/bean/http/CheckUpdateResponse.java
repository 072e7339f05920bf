package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class CheckUpdateResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int updateType;
		private String newestVersion;
		private String updateMessage;
		private String updateUrl;

		public int getUpdateType() {
			return updateType;
		}

		public String getNewestVersion() {
			return newestVersion;
		}

		public String getUpdateMessage() {
			return updateMessage;
		}

		public String getUpdateUrl() {
			return updateUrl;
		}
	}

}
