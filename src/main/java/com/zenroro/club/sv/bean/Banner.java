/*
 * Serializable entry read through getters; its BannerRoomInfo is Serializable as well, so Java
 * serialization of a Banner covers the whole object.
 */
package com.zenroro.club.sv.bean;

import java.io.Serializable;

public class Banner implements Serializable {
	private BannerRoomInfo roominfo;
	private int ctype;
	private String title;
	private int type;
	private String imgUrl;

	public BannerRoomInfo getRoominfo() {
		return roominfo;
	}

	public int getCtype() {
		return ctype;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
