/*
 * Response whose data holds an int array; getList returns that array itself, not a copy.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class DisturbResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int[] list;

		public int[] getList() {
			return list;
		}
	}

}
