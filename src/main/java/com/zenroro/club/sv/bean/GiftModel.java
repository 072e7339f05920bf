/*
 * Read-only record of unit_name, an int bg and a name; it has no setters.
 */
package com.zenroro.club.sv.bean;

public class GiftModel {
	private String unit_name;
	private int bg;
	private String name;

	public String getUnit_name() {
		return unit_name;
	}

	public int getBg() {
		return bg;
	}

	public String getName() {
		return name;
	}
}
