/*
 * Holds an int type and an rt_id string, both set only through setters.
 */
package com.zenroro.club.sv.bean;

public class AVChatFrom {
	private int type;
	private String rt_id;

	public void setType(int type) {
		this.type = type;
	}

	public void setRt_id(String rt_id) {
		this.rt_id = rt_id;
	}
}
