/*
 * Response whose data is a MySignGirl: four int fields, a Banner, and high_px plus the
 * code_rate_min and code_rate_max pair, all three stored as strings.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class MySignGirlResponse extends HttpBaseResponse {
	private MySignGirl data;

	public MySignGirl getData() {
		return data;
	}

	public static class MySignGirl {
		private int state;
		private int realname;
		private int approve;
		private int qq;
		private Banner banner;
		private String high_px;
		/**
		 * min and max are strings, so a text comparison puts "900" after "1200"; parse both before
		 * checking a range.
		 */
		private String code_rate_min;
		private String code_rate_max;

		public int getState() {
			return state;
		}

		public int getRealname() {
			return realname;
		}

		public int getApprove() {
			return approve;
		}

		public int getQq() {
			return qq;
		}

		public Banner getBanner() {
			return banner;
		}

		public String getHigh_px() {
			return high_px;
		}

		public String getCode_rate_min() {
			return code_rate_min;
		}

		public String getCode_rate_max() {
			return code_rate_max;
		}
	}

}
