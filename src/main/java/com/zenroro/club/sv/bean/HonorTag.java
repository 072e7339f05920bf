/*
 * Serializable tag of three strings, hid, title and exp; exp is text, not a number.
 */
package com.zenroro.club.sv.bean;

import java.io.Serializable;

public class HonorTag implements Serializable {
	private String hid;
	private String title;
	private String exp;

	public String getHid() {
		return hid;
	}

	public String getTitle() {
		return title;
	}

	public String getExp() {
		return exp;
	}
}
