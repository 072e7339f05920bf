package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class TaskGetAllResponse extends HttpBaseResponse {
	private TaskLightData data;

	public TaskLightData getData() {
		return data;
	}

	public static class TaskLight {
		private String type;
		private String msg;

		public String getType() {
			return type;
		}

		public String getMsg() {
			return msg;
		}
	}


	public static class TaskLightData {
		private String boy_make;
		private String invite;
		private String wallet;
		private String autosayhi;

		public String getBoy_make() {
			return boy_make;
		}

		public String getInvite() {
			return invite;
		}

		public String getWallet() {
			return wallet;
		}

		public String getAutosayhi() {
			return autosayhi;
		}
	}

}
