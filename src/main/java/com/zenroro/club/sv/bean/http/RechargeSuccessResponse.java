/*
 * Wraps a reply whose payload is a nested Data holding three int values, read through getData and
 * its getters; no member here assigns them.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class RechargeSuccessResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int _mycoin;
		private int _mybean;
		private int _mygold;

		public int get_mycoin() {
			return _mycoin;
		}

		public int get_mybean() {
			return _mybean;
		}

		public int get_mygold() {
			return _mygold;
		}
	}

}
