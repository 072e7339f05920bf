package com.zenroro.club.sv.bean;

import com.zenroro.club.sv.room.bean.RoomMsgBean;

public class RoomHonor {
	private RoomMsgBean.Room room;
	private String u;
	private String color;
	private String tag;

	public RoomMsgBean.Room getRoom() {
		return room;
	}

	public String getU() {
		return u;
	}

	public String getColor() {
		return color;
	}

	public String getTag() {
		return tag;
	}
}
