/*
 * Wraps a TaskLightData payload of four named TaskLight slots, each holding a type int and a msg
 * string.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class TaskGetAllResponse extends HttpBaseResponse {
	private TaskLightData data;

	public TaskLightData getData() {
		return data;
	}

	public static class TaskLight {
		private int type;
		private String msg;

		public int getType() {
			return type;
		}

		public String getMsg() {
			return msg;
		}
	}


	public static class TaskLightData {
		/**
		 * Each slot is a separate reference that stays null when absent, so check a slot before
		 * calling getType or getMsg on it.
		 */
		private TaskLight boy_make;
		private TaskLight invite;
		private TaskLight wallet;
		private TaskLight autosayhi;

		public TaskLight getBoy_make() {
			return boy_make;
		}

		public TaskLight getInvite() {
			return invite;
		}

		public TaskLight getWallet() {
			return wallet;
		}

		public TaskLight getAutosayhi() {
			return autosayhi;
		}
	}

}
