/*
 * A response that carries a buvid string inside a nested data object, alongside the inherited
 * result code and message.
 */
package com.zenroro.club.sv.common.net.bean;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class GetBuvidResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String buvid;

		public String getBuvid() {
			return buvid;
		}
	}

}
