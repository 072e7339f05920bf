/*
 * Response whose data is a GetAuthInfo: three strings and an int, show_state. Nothing in this
 * class links show_state to either video url; each field is read on its own.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class GetAuthInfoResponse extends HttpBaseResponse {
	private GetAuthInfo data;

	public GetAuthInfo getData() {
		return data;
	}

	public static class GetAuthInfo {
		private String show_tips;
		private String demo_video_url;
		private int show_state;
		private String video_url;

		public String getShow_tips() {
			return show_tips;
		}

		public String getDemo_video_url() {
			return demo_video_url;
		}

		public int getShow_state() {
			return show_state;
		}

		public String getVideo_url() {
			return video_url;
		}
	}

}
