/*
 * Response whose data holds an int state and a message string; getData returns null when no data
 * was set.
 */
package com.zenroro.club.sv.bean;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class VideoVerifyStateResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int state;
		private String message;

		public int getState() {
			return state;
		}

		public String getMessage() {
			return message;
		}
	}

}
