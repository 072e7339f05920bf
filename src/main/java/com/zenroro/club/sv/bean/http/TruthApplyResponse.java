package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class TruthApplyResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int _mycoin;
		private Data._price _price;

		public int get_mycoin() {
			return _mycoin;
		}

		public Data._price get_price() {
			return _price;
		}

		public static class _price {
			private String coin;
			private String bean;

			public String getCoin() {
				return coin;
			}

			public String getBean() {
				return bean;
			}
		}

	}

}
