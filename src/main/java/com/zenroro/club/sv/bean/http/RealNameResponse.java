/*
 * Response whose data holds five read-only strings: phone, realname, card_num, bankName and
 * bankNum. Values such as card_num are kept as strings, so leading zeros survive, which a numeric
 * type would drop.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class RealNameResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String phone;
		private String realname;
		private String card_num;
		private String bankName;
		private String bankNum;

		public String getPhone() {
			return phone;
		}

		public String getRealname() {
			return realname;
		}

		public String getCard_num() {
			return card_num;
		}

		public String getBankName() {
			return bankName;
		}

		public String getBankNum() {
			return bankNum;
		}
	}

}
