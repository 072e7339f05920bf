/*
 * User entry with profile fields, a RoomHonor and a follow flag. follow is the only field with a
 * setter, so it alone can change on an existing entry.
 */
package com.zenroro.club.sv.bean;

public class FansFriends {
	private int follow;
	private String appface;
	private String nickname;
	private RoomHonor honor;
	private int sex;
	private int age;
	private int wealthLevel;
	private int charmLevel;
	private String intro;
	/**
	 * uid is a String here, unlike the int uid in LiveManageBean.
	 */
	private String uid;

	public int getFollow() {
		return follow;
	}

	public String getAppface() {
		return appface;
	}

	public String getNickname() {
		return nickname;
	}

	public RoomHonor getHonor() {
		return honor;
	}

	public int getSex() {
		return sex;
	}

	public int getAge() {
		return age;
	}

	public int getWealthLevel() {
		return wealthLevel;
	}

	public int getCharmLevel() {
		return charmLevel;
	}

	public String getIntro() {
		return intro;
	}

	public String getUid() {
		return uid;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}
}
