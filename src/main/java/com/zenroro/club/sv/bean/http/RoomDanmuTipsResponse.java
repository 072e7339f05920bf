/*
 * Wraps a Data payload whose one String field, dan_tips, stays null unless filled from outside.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class RoomDanmuTipsResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String dan_tips;

		public String getDan_tips() {
			return dan_tips;
		}
	}

}
