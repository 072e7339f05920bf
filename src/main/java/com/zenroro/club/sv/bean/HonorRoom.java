/*
 * Serializable pair of an int width and an hid string.
 */
package com.zenroro.club.sv.bean;

import java.io.Serializable;

public class HonorRoom implements Serializable {
	private int width;
	private String hid;

	public int getWidth() {
		return width;
	}

	public String getHid() {
		return hid;
	}
}
