/*
 * Serializable honor bundle: two HonorTag values, a list of HonorTag medals, a list of HonorRoom
 * entries and a color string, with element types that are Serializable too.
 */
package com.zenroro.club.sv.bean;

import java.io.Serializable;
import java.util.List;

public class RoomHonor implements Serializable {
	private HonorTag room;
	private List<HonorRoom> u;
	private String color;
	private HonorTag tag;
	private List<HonorTag> medal;

	public HonorTag getRoom() {
		return room;
	}

	public List<HonorRoom> getU() {
		return u;
	}

	public String getColor() {
		return color;
	}

	public HonorTag getTag() {
		return tag;
	}

	public List<HonorTag> getMedal() {
		return medal;
	}
}
