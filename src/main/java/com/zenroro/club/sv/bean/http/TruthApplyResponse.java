/*
 * Wraps a Data payload holding an int _mycoin and a nested Price object with coin and bean ints.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class TruthApplyResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int _mycoin;
		/**
		 * _price stays null when absent, so check it before reading coin or bean from it.
		 */
		private Data.Price _price;

		public int get_mycoin() {
			return _mycoin;
		}

		public Data.Price get_price() {
			return _price;
		}

		public static class Price {
			private int coin;
			private int bean;

			public int getCoin() {
				return coin;
			}

			public int getBean() {
				return bean;
			}
		}

	}

}
