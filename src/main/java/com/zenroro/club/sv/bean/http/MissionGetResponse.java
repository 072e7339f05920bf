/*
 * Response whose data is a MissionUserInfo: sex, type and timeout ints, a uid string and several
 * text and media url strings. All fields are read-only; unset ints read 0 and unset strings null,
 * so a timeout of 0 cannot be told apart from a missing one.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class MissionGetResponse extends HttpBaseResponse {
	private MissionUserInfo data;

	public MissionUserInfo getData() {
		return data;
	}

	public static class MissionUserInfo {
		private int sex;
		private String appface;
		private String content;
		private String price_content;
		private int type;
		private String screenshot;
		private String verfy_video;
		private int timeout;
		private String uid;

		public int getSex() {
			return sex;
		}

		public String getAppface() {
			return appface;
		}

		public String getContent() {
			return content;
		}

		public String getPrice_content() {
			return price_content;
		}

		public int getType() {
			return type;
		}

		public String getScreenshot() {
			return screenshot;
		}

		public String getVerfy_video() {
			return verfy_video;
		}

		public int getTimeout() {
			return timeout;
		}

		public String getUid() {
			return uid;
		}
	}

}
