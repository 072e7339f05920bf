/*
 * Response whose data carries a single uptoken string, reached through getData and then
 * getUptoken.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class GetQiniuUploadTokenResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String uptoken;

		public String getUptoken() {
			return uptoken;
		}
	}

}
