/*
 * One viewer of a room. RoomUserAdapter shows the default avatar instead of appface when mystery
 * is 1. Strings start null and ints start 0 until set.
 */
package com.zenroro.club.sv.room.bean;

public class RoomUserInfo {
	private String uid;
	private int score;
	private String appface;
	private String nickname;
	private int sort;
	private int mystery;

	public String getUid() {
		return uid;
	}

	public int getScore() {
		return score;
	}

	public String getNickname() {
		return nickname;
	}

	public int getSort() {
		return sort;
	}

	public int getMystery() {
		return mystery;
	}

	public String getAppface() {
		return appface;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setMystery(int mystery) {
		this.mystery = mystery;
	}
}
