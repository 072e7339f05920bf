/*
 * Wraps a RoomShare payload holding a shareUrl string and a nested ShareCfg of four strings, each
 * read only through getters.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class RoomShareResponse extends HttpBaseResponse {
	private RoomShare data;

	public RoomShare getData() {
		return data;
	}

	public static class RoomShare {
		private String shareUrl;
		/**
		 * shareCfg is a separate object that stays null when absent, so reading its getters needs
		 * a null check first.
		 */
		private RoomShare.ShareCfg shareCfg;

		public String getShareUrl() {
			return shareUrl;
		}

		public RoomShare.ShareCfg getShareCfg() {
			return shareCfg;
		}

		public static class ShareCfg {
			private String icon;
			private String content;
			private String title;
			private String img;

			public String getIcon() {
				return icon;
			}

			public String getContent() {
				return content;
			}

			public String getTitle() {
				return title;
			}

			public String getImg() {
				return img;
			}
		}

	}

}
