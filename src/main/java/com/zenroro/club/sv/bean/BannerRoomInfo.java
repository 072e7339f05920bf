/*
 * Serializable pair of url and tuid strings carried inside a Banner.
 */
package com.zenroro.club.sv.bean;

import java.io.Serializable;

public class BannerRoomInfo implements Serializable {
	private String url;
	private String tuid;

	public String getUrl() {
		return url;
	}

	public String getTuid() {
		return tuid;
	}
}
