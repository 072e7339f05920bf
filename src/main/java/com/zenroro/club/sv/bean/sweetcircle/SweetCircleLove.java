/*
 * A SweetCircleItem holding a face string and a count; both are settable, and num starts at 0.
 */
package com.zenroro.club.sv.bean.sweetcircle;

import com.zenroro.club.sv.sweetcircle.SweetCircleItem;

public class SweetCircleLove implements SweetCircleItem {
	private String appface;
	private int num;

	public String getAppface() {
		return appface;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}
}
