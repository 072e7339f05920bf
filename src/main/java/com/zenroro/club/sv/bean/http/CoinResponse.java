/*
 * Response whose data holds three ints, coin, gold and bean, each 0 unless assigned from outside
 * this class.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class CoinResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int coin;
		private int gold;
		private int bean;

		public int getCoin() {
			return coin;
		}

		public int getGold() {
			return gold;
		}

		public int getBean() {
			return bean;
		}
	}

}
