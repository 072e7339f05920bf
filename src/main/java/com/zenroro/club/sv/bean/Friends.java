/*
 * Serializable friend entry read through getters only. Its RoomHonor is Serializable too, which
 * Java serialization of a Friends object requires.
 */
package com.zenroro.club.sv.bean;

import java.io.Serializable;

public class Friends implements Serializable {
	private String uid;
	private String appface;
	private String nickname;
	private RoomHonor honor;
	/**
	 * sweetLevel is an int while nextSweetLevel is a String, so comparing the two needs a
	 * conversion.
	 */
	private int sweetLevel;
	private int sex;
	private int age;
	private int wealthLevel;
	private int charmLevel;
	/**
	 * beforeSecond and invisible are plain ints; differ and consume are held as Strings.
	 */
	private int beforeSecond;
	private int invisible;
	private String nextSweetLevel;
	private String differ;
	private String consume;

	public String getUid() {
		return uid;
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

	public int getSweetLevel() {
		return sweetLevel;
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

	public int getBeforeSecond() {
		return beforeSecond;
	}

	public int getInvisible() {
		return invisible;
	}

	public String getNextSweetLevel() {
		return nextSweetLevel;
	}

	public String getDiffer() {
		return differ;
	}

	public String getConsume() {
		return consume;
	}
}
