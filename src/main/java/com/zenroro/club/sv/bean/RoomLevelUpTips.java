/*
 * Read-only record of five strings; level and uid are held as text, so any numeric use needs a
 * parse.
 */
package com.zenroro.club.sv.bean;

public class RoomLevelUpTips {
	private String type;
	private String nickname;
	private String level;
	private String appface;
	private String uid;

	public String getType() {
		return type;
	}

	public String getNickname() {
		return nickname;
	}

	public String getLevel() {
		return level;
	}

	public String getAppface() {
		return appface;
	}

	public String getUid() {
		return uid;
	}
}
