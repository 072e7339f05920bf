/*
 * Wraps a Data payload of three String values; _mycoin is a String here, unlike the int field of
 * the same name in other responses.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class UserWalletResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String _mycoin;
		private String bean;
		private String rate;

		public String get_mycoin() {
			return _mycoin;
		}

		public String getBean() {
			return bean;
		}

		public String getRate() {
			return rate;
		}
	}

}
