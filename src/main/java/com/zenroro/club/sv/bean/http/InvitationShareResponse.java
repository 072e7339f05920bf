/*
 * Response whose data is an InvitationShare: a qrcode string, a share url and a ShareCfg. ShareCfg
 * holds a pengyou string and a nested Qq of four strings plus an int sys, so reaching Qq's fields
 * takes getData, getShareCfg and getQq, any of which can return null.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class InvitationShareResponse extends HttpBaseResponse {
	private InvitationShare data;

	public InvitationShare getData() {
		return data;
	}

	public static class InvitationShare {
		private InvitationShare.ShareCfg shareCfg;
		private String qrcode;
		private String shareUrl;

		public InvitationShare.ShareCfg getShareCfg() {
			return shareCfg;
		}

		public String getQrcode() {
			return qrcode;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public static class ShareCfg {
			private String pengyou;
			private InvitationShare.ShareCfg.Qq qq;

			public String getPengyou() {
				return pengyou;
			}

			public InvitationShare.ShareCfg.Qq getQq() {
				return qq;
			}

			public static class Qq {
				private String icon;
				private String content;
				private String title;
				private String img;
				/**
				 * An int, so it reads 0 when unset, while the four string fields read null.
				 */
				private int sys;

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

				public int getSys() {
					return sys;
				}
			}

		}

	}

}
