/*
 * Response whose data holds a tips_content string array, returned as the stored array itself, and
 * a single tips_chatting string.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class MissionResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String[] tips_content;
		private String tips_chatting;

		public String[] getTips_content() {
			return tips_content;
		}

		public String getTips_chatting() {
			return tips_chatting;
		}
	}

}
