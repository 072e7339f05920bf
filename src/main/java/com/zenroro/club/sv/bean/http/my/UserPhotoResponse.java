/*
 * Holds a photo reply whose data is a plain string; the nested UserPhoto, with its settable
 * img_url, is not the type data holds.
 */
package com.zenroro.club.sv.bean.http.my;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class UserPhotoResponse extends HttpBaseResponse {
	private String data;

	public String getData() {
		return data;
	}

	public static class UserPhoto {
		private String img_url;

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
	}

}
