/*
 * Holds a single private string, read through its getter; no code in this class assigns it.
 */
package com.zenroro.club.sv.bean;

public class UserInfo {
	private String appface;

	public String getAppface() {
		return appface;
	}
}
