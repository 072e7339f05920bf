/*
 * Holds an Alipay recharge reply whose data carries two strings, sign_data and sign; each is null
 * if the reply lacks it.
 */
package com.zenroro.club.sv.bean.http.recharge;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class AlipayResponse extends HttpBaseResponse {
	private AlipayData data;

	public AlipayData getData() {
		return data;
	}

	public static class AlipayData {
		private String sign_data;
		private String sign;

		public String getSign_data() {
			return sign_data;
		}

		public String getSign() {
			return sign;
		}
	}

}
