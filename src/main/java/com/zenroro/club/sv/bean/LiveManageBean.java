/*
 * Read-only user entry with an int uid, a nickname, an appface string and ints for mystery,
 * videoverify, sex, age and two levels; no field has a setter.
 */
package com.zenroro.club.sv.bean;

public class LiveManageBean {
	private String nickname;
	private int uid;
	private int mystery;
	private int videoverify;
	private int sex;
	private int age;
	private int wealthLevel;
	private int charmLevel;
	private String appface;

	public String getNickname() {
		return nickname;
	}

	public int getUid() {
		return uid;
	}

	public int getMystery() {
		return mystery;
	}

	public int getVideoverify() {
		return videoverify;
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

	public String getAppface() {
		return appface;
	}
}
