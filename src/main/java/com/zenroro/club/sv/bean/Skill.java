/*
 * Serializable skill record with name, girl_name and an int sid. name and sid have setters, while
 * girl_name is read-only.
 */
package com.zenroro.club.sv.bean;

import java.io.Serializable;

public class Skill implements Serializable {
	private String name;
	private String girl_name;
	private int sid;

	public String getName() {
		return name;
	}

	public String getGirl_name() {
		return girl_name;
	}

	public int getSid() {
		return sid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}
}
