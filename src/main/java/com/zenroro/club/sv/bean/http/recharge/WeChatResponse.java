/*
 * Holds a WeChat Pay recharge reply whose data carries seven read-only strings, timestamp among
 * them, each null if the reply lacks it.
 */
package com.zenroro.club.sv.bean.http.recharge;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class WeChatResponse extends HttpBaseResponse {
	private WeChatData data;

	public WeChatData getData() {
		return data;
	}

	public static class WeChatData {
		private String return_msg;
		private String appid;
		private String mch_id;
		private String prepay_id;
		private String nonce_str;
		/**
		 * timestamp is a string, so it can be passed on exactly as received, with no number
		 * conversion.
		 */
		private String timestamp;
		private String sign;

		public String getReturn_msg() {
			return return_msg;
		}

		public String getAppid() {
			return appid;
		}

		public String getMch_id() {
			return mch_id;
		}

		public String getPrepay_id() {
			return prepay_id;
		}

		public String getNonce_str() {
			return nonce_str;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public String getSign() {
			return sign;
		}
	}

}
