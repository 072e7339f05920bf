package com.zenroro.club.sv.bean;

import java.io.Serializable;

public class HonorTag implements Serializable {
	private int hid;
	private String title;
	private String exp;

	public int getHid() {
		return hid;
	}

	public String getTitle() {
		return title;
	}

	public String getExp() {
		return exp;
	}
}
