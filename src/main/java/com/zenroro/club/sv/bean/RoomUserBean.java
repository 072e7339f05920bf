/*
 * Holds only a String uid, readable through its getter.
 */
package com.zenroro.club.sv.bean;

public class RoomUserBean {
	private String uid;

	public String getUid() {
		return uid;
	}
}
