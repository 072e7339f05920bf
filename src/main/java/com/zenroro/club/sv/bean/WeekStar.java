/*
 * Holds four strings read by getters; only tuid has a setter, so it is the only field callers can
 * change.
 */
package com.zenroro.club.sv.bean;

public class WeekStar {
	private String giftUrl;
	private String url;
	private String msg;
	private String tuid;

	public String getGiftUrl() {
		return giftUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getMsg() {
		return msg;
	}

	public String getTuid() {
		return tuid;
	}

	public void setTuid(String tuid) {
		this.tuid = tuid;
	}
}
