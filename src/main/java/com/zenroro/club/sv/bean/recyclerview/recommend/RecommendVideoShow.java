/*
 * A list item with an image string and a number kept as text, both null until filled.
 */
package com.zenroro.club.sv.bean.recyclerview.recommend;

import com.zenroro.club.sv.bean.recyclerview.SimpleVisitable;

public class RecommendVideoShow extends SimpleVisitable {
	private String img;
	private String numText;

	public String getImg() {
		return img;
	}

	public String getNumText() {
		return numText;
	}
}
